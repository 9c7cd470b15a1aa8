/*
 * Drives the older onboarding screens under Robolectric against the server that Screen.server()
 * starts. Each test creates accounts through RetrofitInterface.apiService, logs in through
 * OldAccount and follows the activity each step starts. pick stands in for the place picker: it
 * clicks "Buscar endereço", takes the intent the screen started and feeds back a result built by
 * place. home bundles account creation, login and the passenger choice, so the residence-screen
 * tests begin on that screen. Outcomes are checked on screen and also by asking the server
 * afterwards with the session token.
 */
package br.com.lorbelor.old.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.places.ui.PlacePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

import br.com.lorbelor.ChangeOldZmoneyActivity;
import br.com.lorbelor.ChooseStandartActivity;
import br.com.lorbelor.ConfirmSMSOneActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.SearchGroupActivity;
import br.com.lorbelor.StandartDestinyActivity;
import br.com.lorbelor.StandartResidenceActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.welcome.GeoFields;

/** After the first login: driver or passenger, home, usual destinations, groups, then the phone. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * getNextStartedActivity takes the oldest started intent off Robolectric's queue, so the click
     * must start the picker and nothing before it; each pick then answers only its own click.
     */
    private static void pick(Activity screen, double lat, double lng) {
        Screen.withText(screen, "Buscar endereço").performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, place(lat, lng));
    }

    /** What the place picker hands back for the point. */
    private static Intent place(double lat, double lng) {
        // The id joins the two coordinates, so "-23.5614,-46.6559" for the home point, giving
        // every picked point its own id while the name stays the same.
        return new Intent().putExtra(PlacePicker.EXTRA_ID, lat + "," + lng).putExtra(PlacePicker.EXTRA_NAME, "Ponto")
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat).putExtra(PlacePicker.EXTRA_LONGITUDE, lng);
    }

    /** A new passenger's home screen, reached from the login. */
    private static Activity home() {
        Screen.server();
        // The nanoTime part makes every run's email new, so createUser does not clash with
        // accounts left on the server by earlier tests.
        String email = "o" + System.nanoTime() + "@test.br";
        OldAccount.call(RetrofitInterface.apiService.createUser("Android", "", email, OldAccount.PASSWORD, "Rui", "male", "1990-04-05", ""));
        // For a freshly created account the screen after login is the driver-or-passenger choice,
        // as the first test asserts.
        Activity choose = OldAccount.next(OldAccount.logIn(email, OldAccount.PASSWORD));
        Screen.press(choose, R.id.btn_passenger);
        return OldAccount.next(choose);
    }

    /**
     * Reads the screen's private geofields field by reflection so a test can wait on it; a missing
     * or unreadable field becomes an IllegalStateException that fails the test at once.
     */
    private static GeoFields geofields(Activity screen) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("geofields");
            f.setAccessible(true);
            return (GeoFields) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the whole passenger path: home, two destinations with one deleted, joining a group,
     * then the phone screen, and finally checks what the server kept.
     */
    @Test
    public void aNewUserSavesHomeAndADestinationThenJoinsAGroup() {
        Screen.server();
        String email = "o" + System.nanoTime() + "@test.br";
        OldAccount.call(RetrofitInterface.apiService.createUser("Android", "", email, OldAccount.PASSWORD, "Rui", "male", "1990-04-05", ""));
        // The group name is unique per run so that the search below finds exactly this group.
        String group = "Vizinhos " + System.nanoTime();
        // A second account, with "g" before the same email, owns the group, so the new user joins
        // a group someone else made; its token is sent with the "Bearer " prefix.
        AuthenticationModel owner = OldAccount.call(RetrofitInterface.apiService.createUser("Android", "", "g" + email, OldAccount.PASSWORD,
                "Ana", "female", "1990-04-05", ""));
        OldAccount.call(RetrofitInterface.apiService.newGroup(false, group, 3, "Rua dos Andradas", "100", "Centro", "Porto Alegre",
                "RS", "Brasil", "", "-30.0300", "-51.2300", null, "", "", "Bearer " + owner.getData().getPassport().getToken()));
        Activity choose = OldAccount.next(OldAccount.logIn(email, OldAccount.PASSWORD));
        assertTrue(choose instanceof ChooseStandartActivity);
        Screen.press(choose, R.id.btn_passenger);

        Activity home = OldAccount.next(choose);
        pick(home, -23.5614, -46.6559);
        // Waits until the picked place has been stored in geofields; pressing select before that
        // would save a home without coordinates.
        Screen.waitUntil(() -> geofields(home).getLatitude() != null);
        Screen.press(home, R.id.btn_select_address);
        Activity destiny = OldAccount.next(home);
        assertTrue(destiny instanceof StandartDestinyActivity);
        RecyclerView destinations = destiny.findViewById(R.id.recyclerList);
        pick(destiny, -23.5540, -46.6530);
        // Each pick adds one row, and waiting on the count makes the next pick start only after
        // this one is listed.
        Screen.waitUntil(() -> destinations.getChildCount() == 1);
        pick(destiny, -23.5480, -46.6380);
        Screen.waitUntil(() -> destinations.getChildCount() == 2);
        // Deleting the first row and confirming with "Sim" leaves one destination, which the count
        // of 1 checks.
        destinations.getChildAt(0).findViewById(R.id.layout_delete).performClick();   // "Excluir"
        Screen.withText(destiny, "Sim").performClick();
        Screen.waitUntil(() -> destinations.getChildCount() == 1);
        Screen.withText(destiny, "Continuar").performClick();

        Activity groups = Screen.followStarted(destiny);
        assertTrue(groups instanceof SearchGroupActivity);
        Screen.type(groups, R.id.input_search, group);
        Screen.press(groups, R.id.btn_search);
        Screen.waitUntil(() -> Screen.texts(groups).contains(group));
        ViewGroup list = groups.findViewById(R.id.recycler);
        list.getChildAt(0).findViewById(R.id.txt_enter).performClick();
        // The login stored the token in the session under "TOKEN"; it is reused for direct server
        // queries.
        String token = new SessionManager(RuntimeEnvironment.getApplication()).getString("TOKEN");
        // Joining is asynchronous, so this polls the server until the user's group list holds the
        // one group.
        Screen.waitUntil(() -> OldAccount.call(RetrofitInterface.apiService.getGroups(token)).getData().size() == 1);
        Screen.press(groups, R.id.float_next);
        assertTrue(Screen.followStarted(groups) instanceof ConfirmSMSOneActivity);

        List<BookMarkersModel.Datum> marks = OldAccount.call(RetrofitInterface.apiService.getBookmarks(token)).getData();
        // Two bookmarks are expected: the home plus two destinations minus the deleted one, so 1 +
        // 2 - 1 = 2, and the home comes first under the name "Casa".
        assertEquals(2, marks.size());
        assertEquals("Casa", marks.get(0).getName());
    }

    @Test
    public void aHomeWhoseAddressIsLostCannotBeSaved() {
        Activity home = home();
        // the place's address details don't arrive
        ((StandartResidenceActivity) home).retrofit2.client().networkInterceptors().add(chain -> {
            // Every request through the screen's own client now fails as a connection error before
            // reaching the server.
            throw new IOException("connection reset");
        });
        pick(home, -23.5614, -46.6559);
        Screen.waitUntil(() -> Screen.texts(home).contains(home.getString(R.string.connection_fail)));
        // With the address lookup failed, the button that saves the home must stay hidden.
        assertFalse(home.findViewById(R.id.btn_select_address).isShown());
    }

    @Test
    public void aHomePickedWhileItsScreenIsMadeAgainCanBeSaved() {
        Activity home = home();
        Screen.withText(home, "Buscar endereço").performClick();
        // The picker intent comes from the first instance, as it would when the screen is rebuilt
        // while the picker is open.
        Intent picker = shadowOf(home).getNextStartedActivity();
        // the screen is made again (turned) while the picker is open, and the place is back before the map
        ActivityController<StandartResidenceActivity> again = Robolectric.buildActivity(StandartResidenceActivity.class,
                home.getIntent()).create(new Bundle()).start();
        // The result reaches the new instance after create and start but before resume, so it
        // arrives before the map is ready.
        shadowOf(again.get()).receiveResult(picker, Activity.RESULT_OK, place(-23.5614, -46.6559));
        again.resume().visible();
        // The button appearing shows the early result was kept and applied once the map was ready.
        Screen.waitUntil(() -> again.get().findViewById(R.id.btn_select_address).isShown());
    }

    @Test
    public void theOldBalanceIsExchangedForDotz() {
        // Logs in with an account OldAccount already knows rather than a new one, and follows the
        // login to its next screen.
        Activity main = OldAccount.next(OldAccount.logIn(OldAccount.knownUser(true), OldAccount.PASSWORD));
        Activity change = Screen.start(new Intent(main, ChangeOldZmoneyActivity.class));
        // The balance arrives asynchronously; with a zero balance the fuel option must be hidden.
        Screen.waitUntil(() -> Screen.texts(change).contains("Você possui 0 zMoney"));
        assertEquals(View.GONE, change.findViewById(R.id.btn_fuel).getVisibility());
        Screen.press(change, R.id.btn_dots);
        // Choosing the exchange returns to the main screen.
        assertTrue(OldAccount.next(change) instanceof MainActivity);
        AuthenticationModel user = (AuthenticationModel) new SessionManager(change).getObject("USER", AuthenticationModel.class);
        // A fresh login reports the exchange flag as set, showing the choice was recorded on the
        // server and not only in the app.
        assertTrue(OldAccount.call(RetrofitInterface.apiService.doLoginLorbelor("Android", "", user.getData().getEmail(),
                OldAccount.PASSWORD)).getData().getChangeOldPromotion());
    }
}
