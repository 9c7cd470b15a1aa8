/*
 * Offers rides through RideTesting, logs in as their driver and opens RideDetailActivity as its
 * owner. The toolbar menu then leads to EditRideActivity or to the close dialog. After a save, the
 * ride is fetched raw as JSON from rides/{id} to check what the server kept. The last test instead
 * destroys the detail screen while one ride load is held, and it passes if nothing crashes.
 */
package br.com.lorbelor.old.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorbelor.EditRideActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.RideDetailActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;

/** Editing my offered ride from its detail screen's owner menu. */
@RunWith(RobolectricTestRunner.class)
public class EditRideTest {

    @Test
    public void aRideEditedKeepsWhatWasChanged() throws Exception {
        AuthenticationModel ana = RideTesting.user("Ana", "female");
        int ride = RideTesting.offer(ana, 24 * 60);
        RideTesting.logIn(ana);
        Activity edit = editScreen(ride);

        Screen.press(edit, R.id.toggleButton2);     // 2 seats instead of 3
        // check_repeat turns on repetition, which the weekday toggle after it then fills.
        Screen.press(edit, R.id.check_repeat);
        Screen.press(edit, R.id.toggleButton2_v);   // every Tuesday
        Screen.press(edit, R.id.check_women);
        Screen.press(edit, R.id.btn_edit);
        Screen.waitUntil(edit::isFinishing);

        // Day numbers follow java.util.Calendar's DAY_OF_WEEK, where Sunday is 1. Tuesday is
        // therefore 3, and in the next test Monday 2 and Friday 6 give "2,6".
        JsonObject saved = RideTesting.get(ana, "rides/" + ride).getAsJsonObject();
        assertEquals(2, saved.get("places").getAsInt());
        assertTrue(saved.get("onlyWomen").getAsBoolean());
        // The description is not edited here, so it must come back exactly as it was offered.
        assertEquals("Saio às 7h", saved.get("description").getAsString());
        assertEquals("[3]", saved.getAsJsonObject("replication").get("daysOfWeeks").toString());
    }

    @Test
    public void aRepeatingRideIsLoadedWholeAndKeepsItsDays() throws Exception {
        AuthenticationModel ana = RideTesting.user("Ana", "female");
        // The ride is offered repeating on days 2 and 6, and the edit screen must load 3 seats,
        // women only, and those two days checked.
        int ride = RideTesting.offer(ana, 24 * 60, true, "2,6");
        RideTesting.logIn(ana);

        Activity edit = editScreen(ride);
        assertTrue(((Checkable) edit.findViewById(R.id.toggleButton3)).isChecked());       // 3 seats
        assertTrue(((Checkable) edit.findViewById(R.id.check_women)).isChecked());
        assertTrue(((Checkable) edit.findViewById(R.id.toggleButton_v)).isChecked());      // Monday
        assertTrue(((Checkable) edit.findViewById(R.id.toggleButton5_v)).isChecked());     // Friday
        View repeatEnd = edit.findViewById(R.id.layout_linear_date_repeat);
        // The end of the repetition is picked 30 days ahead. After saving, the reopened screen
        // must show that date as dd/MM/yyyy, compared with today plus 30 days from Calendar.
        RideTesting.pickDate(edit, repeatEnd.findViewById(R.id.btn_date), 30);
        Screen.press(edit, R.id.btn_edit);
        Screen.waitUntil(edit::isFinishing);

        JsonObject saved = RideTesting.get(ana, "rides/" + ride).getAsJsonObject();
        assertTrue(saved.get("onlyWomen").getAsBoolean());
        assertEquals("[2,6]", saved.getAsJsonObject("replication").get("daysOfWeeks").toString());
        Activity again = editScreen(ride);
        String end = ((TextView) again.findViewById(R.id.layout_linear_date_repeat).findViewById(R.id.txt_inset_date)).getText().toString();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime()), end);
    }

    @Test
    public void aRepeatingRideEditedAgainKeepsItsEnd() throws Exception {
        AuthenticationModel ana = RideTesting.user("Ana", "female");
        int ride = RideTesting.offer(ana, 24 * 60, true, "2,6");
        RideTesting.logIn(ana);
        Activity edit = editScreen(ride);
        RideTesting.pickDate(edit, edit.findViewById(R.id.layout_linear_date_repeat).findViewById(R.id.btn_date), 30);
        Screen.press(edit, R.id.btn_edit);
        Screen.waitUntil(edit::isFinishing);
        // endReplication is kept as raw JSON text, so the later comparison also catches a change
        // in its format.
        String end = RideTesting.get(ana, "rides/" + ride).getAsJsonObject().getAsJsonObject("replication").get("endReplication").toString();

        Activity again = editScreen(ride);
        // Saving again without touching anything must send back the loaded end date, neither
        // dropping it nor shifting it.
        Screen.press(again, R.id.btn_edit);
        Screen.waitUntil(again::isFinishing);
        assertEquals(end, RideTesting.get(ana, "rides/" + ride).getAsJsonObject().getAsJsonObject("replication").get("endReplication").toString());
    }

    @Test
    public void closingWithNothingPickedAfterACancelKeepsTheRide() throws Exception {
        AuthenticationModel ana = RideTesting.user("Ana", "female");
        int ride = RideTesting.offer(ana, 24 * 60);
        RideTesting.logIn(ana);
        Activity detail = Screen.start(new Intent(RuntimeEnvironment.getApplication(), RideDetailActivity.class)
                .putExtra("RIDEDETAIL", String.valueOf(ride)).putExtra("ISDRIVER", true));
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        Screen.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_close) != null);

        // "Interromper para sempre" picked, then cancelled
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        Screen.idle();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second list entry, the one the comment above names; cancelling the dialog
        // must discard that pick.
        first.getListView().performItemClick(first.getListView().getChildAt(1), 1, 1);
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle();
        // opened again and confirmed with nothing picked
        toolbar.getMenu().performIdentifierAction(R.id.action_close, 0);
        Screen.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle gives any request started by the confirmation time to finish before the ride is
        // fetched; a non-null result means the ride still exists.
        Screen.settle();

        assertTrue("the ride is still offered", RideTesting.get(ana, "rides/" + ride) != null);
    }

    @Test
    public void leavingTheRideBeforeItsDetailsArriveDoesNotCrash() throws Exception {
        AuthenticationModel ana = RideTesting.user("Ana", "female");
        int ride = RideTesting.offer(ana, 24 * 60);
        RideTesting.logIn(ana);
        // the loads of the ride after the screen's first (the details tab's among them) are held on their way, and lost once the screen is gone
        AtomicInteger loads = new AtomicInteger();
        // The predicate counts every load of rides/{id}. The first one passes and the later ones
        // are held, so the screen is torn down while one is still pending.
        RideTesting.leaveBeforeTheAnswer(url -> url.endsWith("rides/" + ride) && loads.incrementAndGet() > 1, () -> {
            ActivityController<RideDetailActivity> detail = Robolectric.buildActivity(RideDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RideDetailActivity.class)
                            .putExtra("RIDEDETAIL", String.valueOf(ride)).putExtra("ISDRIVER", true)).setup();
            // Waiting for a second load makes sure a held request exists before pause, stop and
            // destroy run.
            Screen.waitUntil(() -> loads.get() > 1);
            detail.pause().stop().destroy();
        });
    }

    /** The edit screen as the owner menu of the ride's detail opens it (after RideEndActivity's "Ver minha carona"), loaded. */
    private static Activity editScreen(int ride) {
        Activity detail = Screen.start(new Intent(RuntimeEnvironment.getApplication(), RideDetailActivity.class)
                .putExtra("RIDEDETAIL", String.valueOf(ride)).putExtra("ISDRIVER", true));
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The edit item is clicked only once it exists in the toolbar menu, because findItem
        // returns null until the menu holds it.
        Screen.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_edit) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        Activity edit = Screen.followStarted(detail);
        assertTrue(edit instanceof EditRideActivity);
        // Waiting for the progress view to leave the VISIBLE state lets callers read a filled
        // form.
        Screen.waitUntil(() -> edit.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        return edit;
    }
}
