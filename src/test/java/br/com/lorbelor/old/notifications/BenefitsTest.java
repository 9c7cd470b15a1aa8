/*
 * Drives the old benefits screens through Robolectric against the REST server the app's Retrofit
 * client points at. setUp signs up and logs in a new user, and each test then starts MainActivity
 * on its benefits entry. The filter and offer screens are started by hand from the intents the
 * main screen recorded, and their results are handed back through the shadow. Balances are read
 * straight from the API with OldUsers.call, so the assertions check the server's state as well as
 * the texts on screen.
 */
package br.com.lorbelor.old.notifications;

import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;
import static br.com.lorbelor.old.notifications.OldUsers.call;
import static br.com.lorbelor.old.notifications.OldUsers.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import br.com.lorbelor.MainActivity;
import br.com.lorbelor.OfferDetailActivity;
import br.com.lorbelor.PurchaseActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;

/** The Z-money shop of the old screens: offers by city and category, and buying one with the balance. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsTest {
    private AuthenticationModel me;

    @Before
    public void setUp() {
        // Each test gets a new account, logged into the app session before any screen starts, so
        // every screen runs as that user.
        me = OldUsers.signUp("Ana");
        OldUsers.logIn(me);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void offersFilteredByCategory() {
        Activity main = benefits();
        // Waiting for the city name first makes sure btn_ok is pressed on the loaded city choice;
        // the offers are awaited only after that press.
        Screen.waitUntil(() -> Screen.texts(main).contains("São Paulo"));
        Screen.press(main, R.id.btn_ok);
        Screen.waitUntil(() -> Screen.texts(main).contains("Combo lanche"));
        assertTrue(Screen.texts(main).contains("Lavagem completa"));

        shadowOf(main).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric records the filter screen's start without launching it, so the test starts
        // it from the recorded intent and delivers its result back through receiveResult below.
        Activity filter = Screen.start(asked.intent);
        Screen.waitUntil(() -> Screen.texts(filter).contains("Combustível"));
        ListView categories = filter.findViewById(R.id.list);
        // Position 1 is the list's second row. The assertions after the result expect it to be
        // Combustível: "10 litros de gasolina" stays and the other offers go.
        categories.performItemClick(null, 1, 1);
        assertTrue(filter.isFinishing());

        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The disappearance of "Combo lanche" marks the reload with the chosen category; reading
        // the texts earlier could still see the unfiltered list.
        Screen.waitUntil(() -> !Screen.texts(main).contains("Combo lanche"));
        assertTrue(Screen.texts(main).contains("10 litros de gasolina"));
        assertFalse(Screen.texts(main).contains("Lavagem completa"));
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).stream().anyMatch(t -> t.contains("da categoria Combustível")));
    }

    @Test
    public void offerBoughtWithTheBalance() {
        // The ride started three hours ago (3 × 3,600,000 ms) and ended two hours ago; after it
        // the balance on the server reads 30.
        OldUsers.ride(me, System.currentTimeMillis() - 3 * 3_600_000L);
        assertEquals(30, call(apiService.getZmoney(token(me))).getData().getNewValue().intValue());

        Activity offer = open(1, "Combo lanche");
        Screen.withText(offer, "TROCAR").performClick();
        Screen.waitUntil(() -> shadowOf(offer).peekNextStartedActivity() != null);
        Activity code = Screen.followStarted(offer);
        assertTrue(code instanceof PurchaseActivity);
        assertTrue(Screen.texts(code).toString(), Screen.texts(code).contains("Oferta: Combo lanche"));
        assertTrue(((TextView) code.findViewById(R.id.txt_code)).getText().toString().startsWith("LB"));
        // Buying "Combo lanche" takes the balance from 30 to 12, so the offer costs 18. The
        // purchase then shows on the benefits screen with "R$ 7.00".
        assertEquals(12, call(apiService.getZmoney(token(me))).getData().getNewValue().intValue());
        Activity mine = benefits();
        Screen.waitUntil(() -> Screen.texts(mine).contains("R$ 7.00"));
        assertTrue(Screen.texts(mine).contains("Combo lanche"));

        Activity dearer = open(2, "Lavagem completa");
        Screen.withText(dearer, "TROCAR").performClick();
        // Offer 2 cannot be paid from the 12 left, so the screen shows the insufficient-balance
        // message and the server balance stays at 12.
        Screen.waitUntil(() -> Screen.texts(dearer).contains("Zmoney insuficiente para esta troca"));
        assertEquals(12, call(apiService.getZmoney(token(me))).getData().getNewValue().intValue());
    }

    @Test
    public void sortingBeforeAnyCityIsKnownKeepsTheCityChoice() {
        // the user's city can't be fetched, and none was chosen before
        Activity main = OldUsers.lost("people/me/city", BenefitsTest::benefits);

        shadowOf(main).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity filter = Screen.start(asked.intent);
        // Pressing the sort entry closes the filter at once. The result handed back must not clear
        // the city choice, so btn_ok is still shown afterwards.
        Screen.press(filter, R.id.txt_sort);
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screen.idle();
        assertTrue(main.findViewById(R.id.btn_ok).isShown());
    }

    /** The old main screen on its benefits entry (offers and my purchases). */
    private static Activity benefits() {
        return Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CHANGE", true));
    }

    private static Activity open(int id, String name) {
        // The offer is opened directly by its id and returned only once its name is shown, so
        // callers click TROCAR on a loaded screen.
        Activity offer = Screen.start(new Intent(RuntimeEnvironment.getApplication(), OfferDetailActivity.class).putExtra("ID", id));
        Screen.waitUntil(() -> Screen.texts(offer).contains(name));
        return offer;
    }
}
