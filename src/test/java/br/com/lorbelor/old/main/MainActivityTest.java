/*
 * Drives the older MainActivity as a logged-in user: OldMain.signUp creates accounts and
 * OldMain.main opens the main screen for one of them. open fires a drawer menu item and lets the
 * main looper settle, and shown reads the fragment placed in R.id.frame, so tests can tell which
 * screen the drawer put there. Server data is arranged and checked through
 * RetrofitInterface.apiService calls wrapped in OldMain.call. find walks a view tree depth first,
 * and shows and the vehicle pick helper build on it. Dropped or delayed answers are simulated
 * through OldMain.lost and leaveBeforeTheAnswer, which pick out requests by part of their URL.
 */
package br.com.lorbelor.old.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import br.com.lorbelor.LoginActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.NewVehiclesActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.fragments.ActivitiesFragment;
import br.com.lorbelor.fragments.ChangeZmoneyFragment;
import br.com.lorbelor.fragments.ChatMainFragment;
import br.com.lorbelor.fragments.ConfigurationsFragment;
import br.com.lorbelor.fragments.FeedbackFragment;
import br.com.lorbelor.fragments.GroupsFragment;
import br.com.lorbelor.fragments.HelpFragment;
import br.com.lorbelor.fragments.ProfileFragment;
import br.com.lorbelor.fragments.RidesFragment;
import br.com.lorbelor.rides.RidesAvailableFragment;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.vehicles.VehiclesModel;

/** The older main screen from a logged-in start: its drawer and the screens it hosts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Checks that each drawer entry puts its own fragment in the frame and that back from help
     * returns to the rides screen.
     */
    @Test
    public void theDrawerOpensEachEntrysScreen() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        assertTrue(main instanceof MainActivity);
        assertTrue(shown(main) instanceof RidesFragment);
        // The drawer header must show the name the account was created with.
        assertTrue(shows(((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0), "Ana"));
        // Map.of gives no iteration order, so the entries are opened in an unspecified order, and
        // each must work whatever screen came before it.
        Map<Integer, Class<?>> entries = Map.of(R.id.chat, ChatMainFragment.class, R.id.profile, ProfileFragment.class,
                R.id.activities, ActivitiesFragment.class, R.id.groups, GroupsFragment.class, R.id.shopping,
                ChangeZmoneyFragment.class, R.id.send, FeedbackFragment.class, R.id.configurations, ConfigurationsFragment.class,
                R.id.help, HelpFragment.class, R.id.start, RidesFragment.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            open(main, entry.getKey());
            assertEquals(entry.getValue(), shown(main).getClass());
        }
        open(main, R.id.help);
        // Back from help must restore the rides screen that is shown first after login.
        main.onBackPressed();
        Screen.idle();
        assertTrue(shown(main) instanceof RidesFragment);
    }

    @Test
    public void ridesListWhatFriendsOfferAndAskFor() {
        AuthenticationModel ana = OldMain.signUp("Ana");
        AuthenticationModel bruno = OldMain.signUp("Bruno");
        AuthenticationModel carla = OldMain.signUp("Carla");
        // Only two users become friends of the one who opens the main screen; the fourth user's
        // ride must stay out of the list.
        OldMain.friends(ana, bruno);
        OldMain.friends(ana, carla);
        OldMain.ride(bruno, true, "Avenida Paulista");
        OldMain.ride(carla, false, "Rua da Consolação");
        OldMain.ride(OldMain.signUp("Davi"), true, "Rua Oscar Freire");

        Activity main = OldMain.main(ana);
        // The rides load asynchronously, so this waits for both friends' names before taking a
        // snapshot of the texts.
        Screen.waitUntil(() -> Screen.texts(main).containsAll(List.of("Bruno", "Carla")));
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("CARONAS DISPONÍVEIS", "PASSAGEIROS DISPONÍVEIS", "MAPA")));
        assertFalse(texts.toString(), texts.contains("Davi"));
        // a passenger's first tab holds the friend's offer, the second the friend's request
        List<Fragment> tabs = shown(main).getChildFragmentManager().getFragments();
        // The first child fragment is the list of available rides, and it holds only the offering
        // friend, while the requesting friend appears in the second.
        assertEquals(RidesAvailableFragment.class, tabs.get(0).getClass());
        assertTrue(shows(tabs.get(0).getView(), "Bruno"));
        assertFalse(shows(tabs.get(0).getView(), "Carla"));
        assertTrue(shows(tabs.get(1).getView(), "Carla"));
    }

    @Test
    public void theRidesMapShowsTheGroupsAndOffersAroundMe() {
        AuthenticationModel bruno = OldMain.signUp("Bruno");
        // A group created near the simulated location below, so that it should appear as a marker
        // on the map.
        OldMain.call(RetrofitInterface.apiService.newGroup(true, "Vizinhos da Paulista", 0, "Avenida Paulista", "900", "Bela Vista",
                "São Paulo", "SP", "Brasil", "", "-23.5600", "-46.6540", null, "", null, OldMain.token(bruno)));
        // The location permissions are granted before the main screen opens, so the map can use
        // the simulated location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        ((View) Screen.withText(main, "MAPA").getParent()).performClick();   // the tab
        Screen.idle();
        // A one-slot array lets the asynchronous map callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) main.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Screen.waitUntil(() -> map[0] != null);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.5610);
        here.setLongitude(-46.6560);
        // Sets the device location near the group, which should make the screen load markers
        // around that point.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
        // Four markers are awaited; three of their titles are then checked.
        Screen.waitUntil(() -> map[0].getMarkers().size() == 4);
        List<String> titles = new java.util.ArrayList<>();
        for (Marker marker : map[0].getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("Vizinhos da Paulista", "Lanchonete Central", "Posto Avenida")));
    }

    @Test
    public void theProfileShowsTheUsersData() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        open(main, R.id.profile);
        // The profile loads asynchronously, and this label appearing shows that the data has
        // arrived.
        Screen.waitUntil(() -> Screen.texts(main).contains("Iniciante"));
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Perfil", "Ana", "SOBRE", "CARONAS", "IMPACTO", "AMIGOS")));
    }

    @Test
    public void groupsListMineOrSuggestionsWhenIHaveNone() {
        AuthenticationModel bruno = OldMain.signUp("Bruno");
        OldMain.call(RetrofitInterface.apiService.newGroup(true, "Vizinhos do Bruno", 0, "Avenida Paulista", "1000", "Bela Vista",
                "São Paulo", "SP", "Brasil", "", "-23.5614", "-46.6559", null, "", null, OldMain.token(bruno)));
        AuthenticationModel ana = OldMain.signUp("Ana");
        Activity main = OldMain.main(ana);
        open(main, R.id.groups);
        Screen.waitUntil(() -> Screen.texts(main).contains("Vizinhos do Bruno"));

        OldMain.call(RetrofitInterface.apiService.newGroup(true, "Amigos da Ana", 0, "Rua Augusta", "500", "Consolação",
                "São Paulo", "SP", "Brasil", "", "-23.5540", "-46.6530", null, "", null, OldMain.token(ana)));
        // Going to another entry first makes the groups screen open again and fetch the lists
        // anew.
        open(main, R.id.start);
        open(main, R.id.groups);
        Screen.waitUntil(() -> Screen.texts(main).contains("Amigos da Ana"));
        assertFalse(Screen.texts(main).contains("Vizinhos do Bruno"));
    }

    @Test
    public void aSettingsSwitchIsSavedOnTheServer() {
        AuthenticationModel ana = OldMain.signUp("Ana");
        Activity main = OldMain.main(ana);
        open(main, R.id.configurations);
        // The publish switch turning on shows that the settings have loaded from the server before
        // the driver switch is read.
        Screen.waitUntil(() -> ((Switch) main.findViewById(R.id.switch_publish)).isChecked());
        Switch driver = main.findViewById(R.id.switch_driver);
        assertFalse(driver.isChecked());
        driver.performClick();
        Screen.waitUntil(() -> Screen.texts(main).contains("Configuração atualizada com sucesso!"));
        // The change is checked both on the server and in the user cached in the session under
        // "USER".
        assertTrue(OldMain.call(RetrofitInterface.apiService.getSettings(OldMain.token(ana))).getData().getIsDriver());
        AuthenticationModel cached = (AuthenticationModel) new SessionManager(main).getObject("USER", AuthenticationModel.class);
        assertTrue(cached.getData().getSetting().getIsDriver());
    }

    @Test
    public void aVehicleIsRegisteredThroughThePickers() {
        AuthenticationModel ana = OldMain.signUp("Ana");
        OldMain.main(ana);
        Activity form = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NewVehiclesActivity.class));
        // Each picker opens a list screen whose chosen row is handed back to the form.
        pick(form, R.id.btn_type, "Carro");
        pick(form, R.id.btn_marker, "Volkswagen");
        pick(form, R.id.btn_model, "Gol");
        pick(form, R.id.btn_year, "2018");
        Screen.press(form, R.id.btn_color);
        // The colour dialog is found by its fragment tag, and the first ColorItem view in its
        // window is clicked.
        DialogFragment colors = (DialogFragment) ((AppCompatActivity) form).getSupportFragmentManager().findFragmentByTag("cor do veículo");
        find(colors.getDialog().getWindow().getDecorView(), v -> v.getClass().getSimpleName().equals("ColorItem")).performClick();
        Screen.idle();
        Screen.type(form, R.id.plate, "XYZ9A87");
        Screen.press(form, R.id.btn_save);
        // Saving finishes the form once the server accepts the vehicle.
        Screen.waitUntil(form::isFinishing);

        VehiclesModel vehicles = OldMain.call(RetrofitInterface.apiService.getVehicles(OldMain.token(ana)));
        assertEquals(1, vehicles.getData().size());
        assertEquals("Volkswagen Gol 2018", vehicles.getData().get(0).getModel());
        assertEquals(4, vehicles.getData().get(0).getPlaces());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        open(main, R.id.send);
        Screen.press(main, R.id.btn_send);
        // The refusal shows straight after the press, without any wait, so an empty text is
        // checked before any request is sent.
        assertTrue(Screen.texts(main).contains("Por favor, digite uma sugestão para continuar."));

        Screen.type(main, R.id.edit_testimony, "Mais caronas para Campinas");
        Screen.press(main, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(main).contains("Sugestão enviada com sucesso. Ficamos felizes por você entrar em contato!"));
        // After a successful send the text field is emptied.
        assertEquals("", ((TextView) main.findViewById(R.id.edit_testimony)).getText().toString());
    }

    @Test
    public void feedbackLostOnTheWayStopsTheSpinner() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        open(main, R.id.send);
        Screen.type(main, R.id.edit_testimony, "Mais caronas para Campinas");
        // the connection drops while the suggestion is on its way
        OldMain.lost("feedback/suggestion", () -> {
            Screen.press(main, R.id.btn_send);
            return main;
        });
        // After the lost request the spinner must be hidden, not left running.
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void leavingFeedbackBeforeItsAnswerDoesNotCrash() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        open(main, R.id.send);
        Screen.type(main, R.id.edit_testimony, "Mais caronas para Campinas");
        // The help screen opens while the suggestion's answer is still held.
        leaveBeforeTheAnswer(main, "feedback/suggestion", () -> Screen.press(main, R.id.btn_send));
    }

    @Test
    public void leavingTheFeedBeforeItArrivesDoesNotCrash() {
        // The path "/feeds/" matches the requests of both tabs.
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        // both tabs: my friends' posts and mine
        leaveBeforeTheAnswer(main, "/feeds/", () -> open(main, R.id.activities));
    }

    @Test
    public void leavingAGroupSearchBeforeItsAnswerDoesNotCrash() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        open(main, R.id.groups);
        Screen.type(main, R.id.input_search, "Vizinhos");
        leaveBeforeTheAnswer(main, "groups/search", () -> Screen.press(main, R.id.btn_search));
    }

    @Test
    public void leavingTheShopBeforeTheCityArrivesDoesNotCrash() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        leaveBeforeTheAnswer(main, "people/me/city", () -> open(main, R.id.shopping));
    }

    @Test
    public void groupsLostOnTheWayStopTheSpinner() {
        Activity main = OldMain.main(OldMain.signUp("Ana"));
        OldMain.lost("groups/me", () -> {
            open(main, R.id.groups);
            return main;
        });
        // The spinner checked here is the one inside the groups fragment's own view.
        assertEquals(View.GONE, shown(main).getView().findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void logOutFromTheHeader() {
        AuthenticationModel ana = OldMain.signUp("Ana");
        Activity main = OldMain.main(ana);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.img_out).performClick();
        Screen.idle();
        // the popup menu (support library) in the window it opened: its only item, "Sair"
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView menu = (ListView) find(windows.get(windows.size() - 1), v -> v instanceof ListView);
        assertEquals("Sair", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        // Logging out goes through two started activities before the login screen.
        Activity next = Screen.followStarted(Screen.followStarted(main));
        assertTrue(next instanceof LoginActivity);
        assertFalse(new SessionManager(main).getBoolean("LOGIN"));
        // Polls until the old token is refused with 401, showing that logout also ended the
        // session on the server.
        Screen.waitUntil(() -> {
            try {
                return RetrofitInterface.apiService.getSettings(OldMain.token(ana)).execute().code() == 401;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Holds the request to the path on its way until the user has gone to the help screen, then loses it. */
    private static void leaveBeforeTheAnswer(Activity main, String path, Runnable send) {
        // send and the move to help both run while the request is held, so its answer can only
        // come after the screen has changed.
        OldMain.leaveBeforeTheAnswer(url -> url.contains(path), () -> {
            send.run();
            open(main, R.id.help);
        });
        // The help screen must be the one shown, showing the late answer neither crashed the app
        // nor replaced the screen.
        assertTrue(shown(main) instanceof HelpFragment);
    }

    /**
     * Drives the drawer's menu item directly, then idles so the fragment change has happened
     * before the caller checks it.
     */
    private static void open(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        Screen.idle();
    }

    /**
     * The fragment in R.id.frame is the screen the drawer currently shows; it is null if nothing
     * is there.
     */
    private static Fragment shown(Activity main) {
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Presses a picker button, chooses the row with the text in the list it opens, and hands the choice back. */
    private static void pick(Activity form, int button, String row) {
        Screen.press(form, button);
        // The form starts the list for a result, and this request is what the result is later
        // matched against.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // Robolectric does not start the list screen itself, so the test starts it from the
        // recorded intent.
        Activity list = Screen.start(request.intent);
        // The rows load asynchronously, so this waits until the wanted text is shown.
        Screen.waitUntil(() -> Screen.texts(list).contains(row));
        ListView rows = list.findViewById(R.id.listview);
        // Only visible rows are checked, and every row whose text matches is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (row.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        // Choosing a row must finish the list screen, which means it has set its result.
        assertTrue(list.isFinishing());
        // The list's result code and intent are passed back to the form as if the system had
        // delivered them.
        shadowOf(form).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Screen.idle();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the text with any CharSequence the TextView holds, styled or not.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** The first view (depth first) that the test accepts. */
    private static View find(View view, Predicate<View> test) {
        // The view itself is tested before its children, so a matching parent is returned ahead of
        // any match inside it.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order, and the first match in a subtree stops the walk.
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no view in the tree passes the test, which is what shows checks for.
        return null;
    }
}
