/*
 * Drives the app's sign-up and account-checking screens end to end under Robolectric, against the
 * test server reached through Screen. Private helpers build on each other. checkPhone confirms a
 * number by SMS code, and photoScreen logs in to reach the profile-photo step. galleryPhoto and
 * takePicture answer the picker, cropper and camera intents by feeding results back into the
 * activity, and startedForResult empties Robolectric's queue of started intents so each helper
 * sees the newest one. run executes a queued WorkManager job by hand, and registration reads the
 * server's record over HTTP so tests can check stored data as well as screens.
 */
package br.com.lorbelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.FileProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.LorbelorApplication;
import br.com.lorbelor.R;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;
import br.com.lorbelor.worker.DocumentationSendWorker;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {
    /** FileProvider keeps the roots of the first app it saw; each test's app has its own data folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is read with a null receiver after
        // setAccessible; clearing it before every test makes FileProvider rebuild its roots from
        // the current app's folders instead of reusing an earlier test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Writes a blank 64 by 48 JPEG at quality 90; the try-with-resources closes the given stream,
     * so callers pass a freshly opened one and must not use it afterwards.
     */
    private static void jpeg(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** What the screen started for a result last (the older ones are left behind). */
    private static Intent startedForResult(Activity activity) {
        // Stays null when nothing was started for a result, so a caller that reads the returned
        // intent fails right there.
        Intent last = null;
        // Empties the whole queue so the next call sees only newer starts; an entry with request
        // code -1 never replaces the kept intent. Example: a pick started with code 5 followed by
        // an entry with -1 returns the pick.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            last = next.requestCode == -1 ? last : next.intent;
        }
        return last;
    }

    /** From the log-in form: "create account", the number typed and checked by the SMS code; back on the log-in form. */
    private static void checkPhone(Activity activity, String number) {
        // The same number is typed here and, with non-digits stripped, used to ask the server for
        // the code it sent: "+55 11 97777-0000" becomes "5511977770000", the value the account
        // test later expects.
        Screen.press(activity, R.id.btn_login_email_sign_up);
        Screen.type(activity, R.id.et_cellphone, number);
        Screen.press(activity, R.id.btn_send_code);
        // Each wait polls the navigation destination, so the next step runs only once the screen
        // it needs is shown.
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.phoneValidateFragment);
        Screen.type(activity, R.id.et_code, Screen.server().v4.smsCode(number.replaceAll("\\D", "")));
        Screen.press(activity, R.id.btn_confirm);
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.loginFragment);
    }

    /** A phone checked by SMS, then an e-mail login: the screen that asks for the profile photo. */
    private static Activity photoScreen() {
        // Screen.newUser returns the e-mail typed below to log in.
        String email = Screen.newUser();
        Activity activity = Screen.launch();
        // tv_login_text leads from the launch screen to the log-in form that checkPhone starts
        // from.
        Screen.press(activity, R.id.tv_login_text);
        checkPhone(activity, "+55 11 97777-0000");
        // btn_login_email is pressed both before and after the fields are filled: once to reach
        // the e-mail fields, once to submit them.
        Screen.press(activity, R.id.btn_login_email);
        Screen.type(activity, R.id.et_login_email, email);
        Screen.type(activity, R.id.et_login_password, "secret1");
        Screen.press(activity, R.id.btn_login_email);
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.userProfilePhotoFragment);
        return activity;
    }

    /** On the photo screen: a picture picked from the gallery (ACTION_PICK), cropped; the screen then offers "Próximo". */
    private static void galleryPhoto(Activity activity) throws Exception {
        // The picture button opens a choice; the gallery row is clicked through the parent of its
        // label's view.
        Screen.press(activity, R.id.btn_picture);
        ((View) Screen.withText(activity, activity.getString(R.string.gallery)).getParent()).performClick();
        Screen.idle();
        Intent pick = startedForResult(activity);
        // Confirms the gallery path was taken rather than a camera capture.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture is written to the app's cache folder and handed back as a file URI in the
        // result data.
        File picture = new File(activity.getCacheDir(), "gallery.jpg");
        jpeg(new FileOutputStream(picture));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Receiving the pick makes the screen start the cropper, found as the newest intent
        // started for a result.
        Intent crop = startedForResult(activity);
        // The cropper is built from the class named in that intent and run through setup with it,
        // so it records its own result code and data, which are passed back to the photo screen
        // unchanged.
        Activity cropper = Robolectric.buildActivity(Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Screen.waitUntil(() -> Screen.texts(activity).contains(activity.getString(R.string.next)));
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedAndUploaded() throws Exception {
        Activity activity = photoScreen();
        galleryPhoto(activity);
        // The stored photo URL points at the test server's address, so the upload had finished by
        // the time the Next label appeared.
        assertTrue(new UserSession(activity).getPhotoUrl().startsWith(Screen.server().url()));

        // back from the documents, the screen still shows the photo; the account counts it
        Screen.press(activity, R.id.btn_picture);
        // With a photo set, the same picture button moves on to the documents screen instead of
        // reopening the choice.
        assertEquals(R.id.userValidationDocumentsFragment, Screen.destination(activity));
        activity.onBackPressed();
        Screen.waitUntil(() -> Screen.texts(activity).contains(activity.getString(R.string.next)));
        Screen.open(activity, R.id.accountFragment);
        // The completion text is formatted with 25 through the same string resource the screen
        // uses, so the check doesn't depend on the wording.
        Screen.waitUntil(() -> Screen.texts(activity).contains(activity.getString(R.string.account_percentage_complete, 25)));
    }

    @Test
    public void aPhoneCheckedBeforeLogInIsStoredOnTheAccount() {
        Activity activity = photoScreen();
        // The server's account is looked up by the e-mail the session saved at log-in.
        JsonObject account = Screen.server().v4.accountOf(new UserSession(activity).getEmail());
        // The stored number is the typed one reduced to digits, and the account is confirmed
        // because the SMS code was accepted before log-in.
        assertEquals("5511977770000", account.get("cellphone").getAsString());
        assertTrue(account.get("confirmedAccount").getAsBoolean());
    }

    /** Runs queued work as the system does once its constraints hold (the host runs no job scheduler): through the app's worker factory. */
    private static ListenableWorker.Result run(WorkInfo work) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerImpl manager = WorkManagerImpl.getInstance(app);
        // The stored WorkSpec supplies the worker class and input data; the query runs on its own
        // single-thread executor and get() blocks until it returns.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> manager.getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString())).get();
        WorkerFactory factory = ((LorbelorApplication) app).workerFactory;
        // The parameters carry the stored input and the work's tags with run attempt count 0;
        // createWorkerWithDefaultFallback asks the app's factory first and builds the class by
        // reflection only if the factory returns null.
        WorkerParameters parameters = new WorkerParameters(work.getId(), spec.input, work.getTags(), new WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), manager.getWorkTaskExecutor(), factory, null, null);
        ListenableFuture<ListenableWorker.Result> result = factory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters).startWork();
        // startWork may finish on another thread, so the test polls until the future is done
        // before reading its result.
        Screen.waitUntil(result::isDone);
        return result.get();
    }

    private static String registration(String token) throws Exception {
        // A plain GET with the session's bearer token; the path is appended directly, so the
        // server URL must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(Screen.server().url() + "api/v4.0/registrations/status").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream throws an IOException for a status of 400 or more, so an error response
        // fails the test instead of being parsed.
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The device's camera app. */
    private static void camera(Activity activity) throws Exception {
        // Registers an activity that answers the image-capture action so the app's implicit
        // capture intent resolves; without a registered handler it resolves to nothing.
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents only match filters that list CATEGORY_DEFAULT, so the filter needs it.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** The camera takes a picture into the file the screen asked for. */
    private static void takePicture(Activity activity, int button) throws Exception {
        Screen.press(activity, button);
        Intent capture = startedForResult(activity);
        // EXTRA_OUTPUT names the file the screen wants filled; the picture is written there
        // through the content resolver, and the result carries no data, only RESULT_OK.
        jpeg(activity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Screen.idle();
    }

    @Test
    public void bothDocumentSidesEnqueueTheSendWorkerWhichUploadsAndRegistersThem() throws Exception {
        Activity activity = Screen.signedIn();
        camera(activity);
        Screen.open(activity, R.id.accountFragment);
        Screen.press(activity, R.id.ib_validation_arrow_down);
        // The arrow expands the validation section so its button can be pressed, which must lead
        // to the documents screen.
        Screen.press(activity, R.id.btn_validation_button);
        assertEquals(R.id.userValidationDocumentsFragment, Screen.destination(activity));

        takePicture(activity, R.id.btn_document_front);
        // Continue stays disabled while only the front side is taken.
        assertFalse(activity.findViewById(R.id.btn_continue).isEnabled());
        takePicture(activity, R.id.btn_document_back);
        Screen.press(activity, R.id.btn_continue);
        // OK closes the confirmation dialog and returns to the account screen; the upload itself
        // is left to the queued work.
        Screen.withText(activity, activity.getString(R.string.ok)).performClick();
        Screen.idle();
        assertEquals(R.id.accountFragment, Screen.destination(activity));

        WorkManager work = WorkManager.getInstance(activity);
        // Work is tagged with the worker's class name, so a single queued job covers both sides.
        List<WorkInfo> sends = work.getWorkInfosByTag(DocumentationSendWorker.class.getName()).get();
        assertEquals(1, sends.size());
        // The worker's result must be success before the server state is read.
        assertEquals(ListenableWorker.Result.success(), run(sends.get(0)));
        // the server now holds both sides, in evaluation
        JsonObject registration = JsonParser.parseString(registration(new UserSession(activity).getToken())).getAsJsonObject().getAsJsonObject("data");
        // Each side is one entry of documentUrl; the status is compared as the exact string the
        // server returns.
        assertEquals(2, registration.getAsJsonArray("documentUrl").size());
        assertEquals("AWAITNIG_EVALUATION", registration.get("status").getAsString());
    }

    /** Picks a place as the Places search hands it back ("lat,lng" is how the Places stand-in names it). */
    private static void pickPlace(Activity activity, String latLng) {
        // Opens the address search; its result is returned below to the intent the screen started
        // for a result.
        Screen.withText(activity, activity.getString(R.string.b_btn_address)).performClick();
        Screen.idle();
        String[] at = latLng.split(",");
        // Id, name and address all carry the "lat,lng" text, so the trip's placeId can later be
        // compared with it; for "-23.55,-46.63" the place sits at latitude -23.55, longitude
        // -46.63.
        Place place = Place.builder().setId(latLng).setName("Rua " + latLng).setAddress("Rua " + latLng)
            .setLatLng(new LatLng(Double.parseDouble(at[0]), Double.parseDouble(at[1]))).build();
        shadowOf(activity).receiveResult(startedForResult(activity), Activity.RESULT_OK, new Intent().putExtra("places/selected_place", place));
        // The loading flag must turn false before confirming; each poll builds a ViewModelProvider
        // on the same activity, which returns the same view model instance.
        Screen.waitUntil(() -> !new ViewModelProvider((FragmentActivity) activity).get(TripRegisterViewModel.class).getLoading().getValue());
        Screen.withText(activity, activity.getString(R.string.b_fragment_trip_select_destination_btn_confirm)).performClick();
        Screen.idle();
    }

    @Test
    public void aNewPersonRegistersARouteFromTheWelcomePageThroughSignUp() throws Exception {
        // The server is fetched before launch only for its effect; the return value is dropped.
        Screen.server();
        Activity activity = Screen.launch();
        // A new user starts on the welcome destination, not the log-in form.
        assertEquals(R.id.lorbelorInfo, Screen.destination(activity));
        Screen.press(activity, R.id.btn_register_route);
        Screen.press(activity, R.id.btn_continue);
        // The first place becomes the route's origin and the second its destination, as the final
        // checks on addressFrom and addressTo confirm.
        pickPlace(activity, "-23.55,-46.63");
        pickPlace(activity, "-23.50,-46.60");
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.tripCostFragment);
        Screen.press(activity, R.id.btn_continue);
        // Continuing from the cost screen without an account leads to the log-in form.
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.loginFragment);

        // sign-up: phone, code, form, photo, documents
        checkPhone(activity, "+55 11 96666-0000");
        Screen.press(activity, R.id.btn_login_email_sign_up);
        Screen.type(activity, R.id.name, "Caio Reis");
        Screen.type(activity, R.id.email, "caio@test.br");
        Screen.type(activity, R.id.password, "secret1");
        Screen.type(activity, R.id.confirmPassword, "secret1");
        ((Spinner) activity.findViewById(R.id.genre)).setSelection(1);
        Screen.press(activity, R.id.btn_register);
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.userProfilePhotoFragment);
        galleryPhoto(activity);
        Screen.press(activity, R.id.btn_picture);
        camera(activity);
        takePicture(activity, R.id.btn_document_front);
        takePicture(activity, R.id.btn_document_back);
        Screen.press(activity, R.id.btn_continue);
        // The success button is searched in the latest dialog's own view tree by its text, since
        // the dialog's views are not in the activity's layout.
        java.util.ArrayList<View> dialogButton = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(dialogButton,
            activity.getString(R.string.user_validation_success_continue), View.FIND_VIEWS_WITH_TEXT);
        dialogButton.get(0).performClick();
        Screen.idle();

        // the registration goes on with the places chosen before
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.tripTypeSelectionFragment);
        // Each label is clicked and the looper idled before the next, so the routine option is
        // chosen before continuing.
        for (int label : new int[] {R.string.b_rb_routine_trip, R.string.b_btn_continue}) {
            Screen.withText(activity, activity.getString(label)).performClick();
            Screen.idle();
        }
        Screen.press(activity, R.id.cv_home_work_type);
        Screen.type(activity, R.id.et_trip_label, "Trabalho");
        // Clicked in this order, idling after each, to reach the trip summary.
        for (int label : new int[] {R.string.b_btn_clock, R.string.b_btn_select, R.string.b_btn_continue}) {
            Screen.withText(activity, activity.getString(label)).performClick();
            Screen.idle();
        }
        assertEquals(R.id.tripResumeFragment, Screen.destination(activity));
        // Both consent boxes are checked before the final continue.
        Screen.press(activity, R.id.cb_consent_one);
        Screen.press(activity, R.id.cb_consent_two);
        Screen.withText(activity, activity.getString(R.string.b_fragment_trip_resume_btn_continue)).performClick();
        // The trip is created asynchronously, so the test waits until the server lists one for
        // this e-mail.
        Screen.waitUntil(() -> !Screen.server().v4.tripsOf("caio@test.br").isEmpty());
        JsonObject route = Screen.server().v4.tripsOf("caio@test.br").get(0).getAsJsonObject("route");
        // The place ids chosen before sign-up survive the whole sign-up and match the "lat,lng"
        // ids given to pickPlace.
        assertEquals("-23.55,-46.63", route.getAsJsonObject("addressFrom").get("placeId").getAsString());
        assertEquals("-23.50,-46.60", route.getAsJsonObject("addressTo").get("placeId").getAsString());
    }
}
