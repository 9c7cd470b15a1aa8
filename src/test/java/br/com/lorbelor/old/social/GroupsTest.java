/*
 * Drives the group screens through Robolectric against a live test server, checking each result
 * both on screen and through direct apiService calls made with a user's token. Each test signs Bia
 * up as the owner and logs Ana in, so the app acts as Ana while setup calls can act as either
 * user. Screens are started with Screen.start and advanced with press, type and waitUntil. A
 * started activity is followed with followStarted only after a start has been queued. Group names
 * carry a per-instance numeric suffix, so name matching is not disturbed by groups other tests
 * leave behind.
 */
package br.com.lorbelor.old.social;

import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;
import static br.com.lorbelor.old.social.People.call;
import static br.com.lorbelor.old.social.People.id;
import static br.com.lorbelor.old.social.People.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorbelor.ExistGroupsPopUpActivity;
import br.com.lorbelor.GroupDetailActivity;
import br.com.lorbelor.ImpactActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.NewGroupActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.groups.GroupMembersModel;
import br.com.lorbelor.testing.Screen;

/** The old group screens against the stand-in server: create, similar groups, join, request, leave, impact. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * Ana, logged in last in setUp, so the app's screens act as her.
     */
    private AuthenticationModel me;
    /**
     * Bia, only signed up; her groups are created straight through the API.
     */
    private AuthenticationModel owner;

    @Before
    public void setUp() {
        owner = People.signUp("Bia");
        // logIn runs after both sign-ups so the saved session is Ana's, not Bia's.
        me = People.logIn(People.signUp("Ana"));
    }

    /** A name no other test's group near Campinas resembles. */
    private final String unicamp = "Unicamp " + System.nanoTime() % 1_000_000;

    @Test
    public void createdAndListed() {
        Activity form = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NewGroupActivity.class));
        // Submitting the empty form must show the missing-name message and create nothing, which
        // Ana's empty group list on the server confirms.
        Screen.press(form, R.id.btn_create_group);
        Screen.waitUntil(() -> Screen.texts(form).contains("Por favor, dê um nome ao grupo."));
        assertTrue(call(apiService.getGroups(token(me))).getData().isEmpty());

        fill(form, "Carona " + unicamp);
        Screen.press(form, R.id.btn_create_group);
        // Waits until the form queues the next activity before following it, since creation
        // answers through the server and not at once.
        Screen.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity detail = Screen.followStarted(form);
        assertTrue(detail instanceof GroupDetailActivity);
        // The leave label marks the page as loaded with the creator already a member of her new
        // group.
        Screen.waitUntil(() -> Screen.texts(detail).contains("Sair do Grupo"));
        assertTrue(Screen.texts(detail).contains("Carona " + unicamp));

        // The GROUPS extra opens the main screen on its group list, where the new name must
        // appear.
        Activity main = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("GROUPS", true));
        Screen.waitUntil(() -> Screen.texts(main).contains("Carona " + unicamp));
    }

    @Test
    public void similarGroupShownFirst() {
        // Bia's group name contains the bare name typed next, so creation first offers her group
        // as a similar one instead of creating.
        People.group(owner, "Carona " + unicamp, 3);
        Activity form = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NewGroupActivity.class));
        fill(form, unicamp);
        Screen.press(form, R.id.btn_create_group);
        Screen.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity similar = Screen.followStarted(form);
        assertTrue(similar instanceof ExistGroupsPopUpActivity);
        assertTrue(Screen.texts(similar).contains("Carona " + unicamp));

        // Choosing to create anyway goes on to the new group's page; Ana ends up with one group,
        // her own, not Bia's.
        Screen.press(similar, R.id.txt_create);
        Screen.waitUntil(() -> shadowOf(similar).peekNextStartedActivity() != null);
        Activity detail = Screen.followStarted(similar);
        Screen.waitUntil(() -> Screen.texts(detail).contains(unicamp));
        assertEquals(1, call(apiService.getGroups(token(me))).getData().size());
    }

    @Test
    public void openGroupJoinedAndClosedOneRequested() {
        // A group made with privacy 3 is joined at once, as asserted here: the button turns to
        // leave and Ana's group count becomes 1.
        Activity open = detail(People.group(owner, "Vila Rica", 3));
        Screen.withText(open, "Entrar no Grupo").performClick();
        Screen.waitUntil(() -> Screen.texts(open).contains("Sair do Grupo"));
        assertEquals(1, call(apiService.getGroups(token(me))).getData().size());

        // With privacy 1 the same tap only waits for approval: Ana's count stays at 1, and Bia's
        // newest notification, at index 0, is Ana's request.
        Activity closed = detail(People.group(owner, "Condomínio Sol", 1));
        Screen.withText(closed, "Entrar no Grupo").performClick();
        Screen.waitUntil(() -> Screen.texts(closed).contains("Aguardando aprovação"));
        assertEquals(1, call(apiService.getGroups(token(me))).getData().size());
        assertEquals("Ana pediu para entrar no grupo",
                call(apiService.getNotifications(0, 50, token(owner))).getData().get(0).getMessage());
    }

    @Test
    public void left() {
        int group = People.group(owner, "Vila Rica", 3);
        // Ana joins through the API beforehand, with no second argument, so the page opens showing
        // the leave button.
        call(apiService.groupEnter(String.valueOf(group), null, token(me)));
        Activity detail = detail(group);
        Screen.withText(detail, "Sair do Grupo").performClick();
        // Leaving asks for confirmation; the page finishes only after Sim is tapped.
        Screen.waitUntil(() -> Screen.texts(detail).contains("Sim"));
        Screen.withText(detail, "Sim").performClick();
        Screen.waitUntil(detail::isFinishing);
        // After leaving, the page hands over to the main screen opened on its group list.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("GROUPS"));
        // Only Bia should remain among the members, so the one remaining id must not be Ana's.
        GroupMembersModel members = call(apiService.getGroupMembers(String.valueOf(group), token(me)));
        assertEquals(1, members.getData().size());
        assertNotEquals(id(me), members.getData().get(0).getId().intValue());
    }

    @Test
    public void impactShown() {
        Activity detail = detail(People.group(owner, "Vila Rica", 3));
        Screen.press(detail, R.id.btn_impact);
        Activity impact = Screen.followStarted(detail);
        assertTrue(impact instanceof ImpactActivity);
        // A just-created group shows an impact of 0.0 kg; waiting for it marks the screen as
        // loaded before the group name is checked.
        Screen.waitUntil(() -> Screen.texts(impact).contains("0.0 kg"));
        assertTrue(Screen.texts(impact).contains("Vila Rica contribuiu com"));
    }

    @Test
    public void impactSharedWithTheGroupsLink() {
        Activity detail = detail(People.group(owner, "Vila Rica", 3));
        Screen.press(detail, R.id.btn_impact);
        Activity impact = Screen.followStarted(detail);
        Screen.waitUntil(() -> Screen.texts(impact).contains("0.0 kg"));
        // Tapping the total starts a share chooser. The text to share sits in the chooser's
        // wrapped EXTRA_INTENT and must name the group and carry the group share link path;
        // passing text as the message shows it on failure.
        Screen.press(impact, R.id.txt_total);
        Intent chooser = shadowOf(impact).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("O grupo Vila Rica contribuiu com"));
        assertTrue(text, text.contains("/groups/share/impact?"));
    }

    @Test
    public void aBlankEmailListIsRefusedForAnEmailGroup() {
        // Joining a group made with privacy 2 opens a dialog asking for emails; Screen.idle lets
        // that dialog show before it is fetched as the latest one.
        int group = People.group(owner, "Vila Rica", 2);
        Activity detail = detail(group);
        Screen.withText(detail, "Entrar no Grupo").performClick();
        Screen.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_login)).setText(" , ");
        // The input is only a space, a comma and a space, so it holds no address. Confirming must
        // show the invalid-email message and leave Ana in no group.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitUntil(() -> Screen.texts(detail).contains("Digite um email válido"));
        assertTrue(call(apiService.getGroups(token(me))).getData().isEmpty());
    }

    @Test
    public void eachInitialKeepsItsLetterAfterAJumpDownTheList() {
        // Ana creates 26 groups named A through Z plus the suffix, for example "Q Unicamp 123456",
        // which fill the list well past its first rows.
        for (char initial = 'A'; initial <= 'Z'; initial++) {
            People.group(me, initial + " " + unicamp, 3);
        }
        Activity main = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("GROUPS", true));
        Screen.waitUntil(() -> Screen.texts(main).contains("A " + unicamp));
        RecyclerView list = main.findViewById(R.id.recycler);
        // After a jump to the last position and a wait for the Z row, every row on screen must
        // show its own name's first letter in txt_letter, not a letter left over from an earlier
        // binding; the name is the failure message.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.waitUntil(() -> Screen.texts(main).contains("Z " + unicamp));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
            assertEquals(name, name.substring(0, 1), ((TextView) row.findViewById(R.id.txt_letter)).getText().toString());
        }
    }

    @Test
    public void aGroupNamedWithoutLatinLettersStillGivesTheScrollBubbleASection() {
        // One group name starts with a Latin letter and one has none. Read as the fast-scroll
        // SectionedAdapter, the adapter must give "A" for position 0 and an empty string for
        // position 1 rather than fail.
        People.group(me, "Amigos " + unicamp, 3);
        People.group(me, "東京", 3);
        Activity main = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("GROUPS", true));
        Screen.waitUntil(() -> Screen.texts(main).contains("Amigos " + unicamp));
        RecyclerView list = main.findViewById(R.id.recycler);
        // what the fast-scroll bubble asks while the thumb is dragged down the list
        FastScrollRecyclerView.SectionedAdapter sections = (FastScrollRecyclerView.SectionedAdapter) list.getAdapter();
        assertEquals("A", sections.getSectionName(0));
        assertEquals("", sections.getSectionName(1));
    }

    /** The group's page, loaded. */
    private static Activity detail(int group) {
        // Waits for either the join label or the leave label, so the page counts as loaded whether
        // or not Ana is a member.
        Activity detail = Screen.start(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("ID", group));
        Screen.waitUntil(() -> Screen.texts(detail).contains("Entrar no Grupo") || Screen.texts(detail).contains("Sair do Grupo"));
        return detail;
    }

    /** Name, description and an address picked in the address search, as a person fills the form. */
    private static void fill(Activity form, String name) {
        // Fills in the name and the description, then taps the address field, which starts the
        // search screen.
        Screen.type(form, R.id.group_name_edit, name);
        Screen.type(form, R.id.group_description_edit, "Caronas para o campus");
        Screen.press(form, R.id.search_container);
        Intent search = shadowOf(form).getNextStartedActivity();
        // The search screen's reply is delivered directly as RESULT_OK with "-22.9,-47.06" as the
        // ID extra; the form must then show an address containing Campinas.
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("ID", "-22.9,-47.06"));
        TextView address = form.findViewById(R.id.search_input);
        Screen.waitUntil(() -> address.getText().toString().contains("Campinas"));
    }
}
