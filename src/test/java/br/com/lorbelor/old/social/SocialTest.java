/*
 * Exercises the feed post, invite, testimony and report screens with Robolectric at a fixed
 * 411x891 dp screen, against a live test server reached through apiService. Each test signs Bia up
 * as the friend and logs Ana in as the app's user, and server state is prepared with direct API
 * calls using either user's token. commentedPost builds the shared starting point, a post of Ana's
 * group that Bia has commented on. comments reads the result back from the server and row reads it
 * back from the screen. Several tests check that a view keeps the right state after rows are
 * reused or removed, after a send made offline, or after the screen is left with answers still
 * pending.
 */
package br.com.lorbelor.old.social;

import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;
import static br.com.lorbelor.old.social.People.call;
import static br.com.lorbelor.old.social.People.id;
import static br.com.lorbelor.old.social.People.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import br.com.lorbelor.DenounceActivity;
import br.com.lorbelor.FeedDetailActivity;
import br.com.lorbelor.InviteFriendsForGroupActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.PeopleLikeActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.WriteTestimonialActivity;
import br.com.lorbelor.activities.ActivitiesFeedModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.welcome.NotificationGroupInviteActivity;

/** A feed post's likes and comments, group invites, testimonies and reports, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SocialTest {
    private AuthenticationModel me;
    private AuthenticationModel friend;

    @Before
    public void setUp() {
        friend = People.signUp("Bia");
        // logIn comes last so the app's session is Ana's.
        me = People.logIn(People.signUp("Ana"));
    }

    @Test
    public void postLikedAndCommentAddedAndDeleted() {
        Activity post = commentedPost();

        // Liking shows the count in the label as "(1) Curtir", and the server's like count for the
        // first feed item becomes 1.
        Screen.press(post, R.id.layout_like);
        Screen.waitUntil(() -> Screen.texts(post).contains("(1) Curtir"));
        assertEquals(1, call(apiService.getFeeds(false, token(me))).getData().get(0).getLikeCount().intValue());

        Screen.type(post, R.id.comment_input, "Obrigada!");
        Screen.press(post, R.id.send_button);
        // Ana's reply brings the server to 2 comments. Its remove button is awaited until it is
        // shown before it is tapped.
        Screen.waitUntil(() -> comments().size() == 2);
        Screen.waitUntil(() -> row(post, "Obrigada!").findViewById(R.id.btn_remove).isShown());
        row(post, "Obrigada!").findViewById(R.id.btn_remove).performClick();
        // Removing the reply must clear it from both screen and server, leaving only Bia's
        // comment.
        Screen.waitUntil(() -> !Screen.texts(post).contains("Obrigada!"));
        assertEquals(1, comments().size());
        assertEquals("Vou participar", comments().get(0).getText());

        // layout_people opens the list of likers, which must name Ana.
        Screen.press(post, R.id.layout_people);
        Activity likers = Screen.followStarted(post);
        assertTrue(likers instanceof PeopleLikeActivity);
        Screen.waitUntil(() -> Screen.texts(likers).contains("Ana"));
    }

    @Test
    public void aCommentAfterOneDeletedAboveItCanStillBeDeleted() {
        Activity post = commentedPost();
        for (String text : new String[] {"Primeiro", "Segundo"}) {
            Screen.type(post, R.id.comment_input, text);
            Screen.press(post, R.id.send_button);
            // Each comment is awaited until its row's progress indicator is hidden, so both are
            // settled before any removal.
            Screen.waitUntil(() -> !row(post, text).findViewById(R.id.progress).isShown());
        }

        // Once the row above it is gone, the second comment must still be removable; the server
        // then keeps only Bia's comment.
        row(post, "Primeiro").findViewById(R.id.btn_remove).performClick();
        Screen.waitUntil(() -> comments().size() == 2 && !Screen.texts(post).contains("Primeiro"));
        row(post, "Segundo").findViewById(R.id.btn_remove).performClick();
        Screen.waitUntil(() -> !Screen.texts(post).contains("Segundo"));
        assertEquals(1, comments().size());
        assertEquals("Vou participar", comments().get(0).getText());
    }

    @Test
    public void aCommentSentAfterOneLeftOfflineCanStillBeDeleted() {
        Activity post = commentedPost();
        ConnectivityManager connectivity = post.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network info is kept so it can be restored. Setting none makes the device
        // look offline while the first comment is sent.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        Screen.type(post, R.id.comment_input, "Sem rede");
        Screen.press(post, R.id.send_button);
        // Back online, the second comment is sent and awaited until its progress indicator is
        // hidden.
        network.setActiveNetworkInfo(online);
        Screen.type(post, R.id.comment_input, "Com rede");
        Screen.press(post, R.id.send_button);
        Screen.waitUntil(() -> !row(post, "Com rede").findViewById(R.id.progress).isShown());

        // Removing the online comment must work. The server then holds only Bia's comment, so the
        // offline one never reached it.
        row(post, "Com rede").findViewById(R.id.btn_remove).performClick();
        Screen.waitUntil(() -> !Screen.texts(post).contains("Com rede"));
        assertEquals(1, comments().size());
        assertEquals("Vou participar", comments().get(0).getText());
    }

    @Test
    public void aFriendCheckedForAnInviteStaysCheckedAloneAfterAScroll() {
        // Ana's group uses privacy 0. Each of 20 friends, AmigoC through AmigoV from 'C' + i for i
        // from 0 to 19, is asked by Ana and confirms with the id of their own newest notification.
        int group = People.group(me, "Vila Rica", 0);
        for (int i = 0; i < 20; i++) {
            AuthenticationModel other = People.signUp("Amigo" + (char) ('C' + i));
            call(apiService.inviteFriendiship(id(other), token(me)));
            call(apiService.inviteFriendishipConfirm(id(me), call(apiService.getNotifications(0, 50, token(other))).getData().get(0).getId(),
                    token(other)));
        }
        Activity invite = Screen.start(new Intent(RuntimeEnvironment.getApplication(), InviteFriendsForGroupActivity.class)
                .putExtra("ID", String.valueOf(group)));
        RecyclerView list = invite.findViewById(R.id.recycler);
        Screen.waitUntil(() -> list.getChildCount() > 0);
        CompoundButton first = list.getChildAt(0).findViewById(R.id.check_invite);
        // Only the first row's box is checked.
        first.performClick();
        assertTrue(first.isChecked());

        // After a jump to the end, no visible row may show a check, since none of those friends
        // was picked. Back at the top, the view holder at position 0 must still be checked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((CompoundButton) list.getChildAt(i).findViewById(R.id.check_invite)).isChecked());
        }
        list.scrollToPosition(0);
        Screen.idle();
        assertTrue(((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_invite)).isChecked());
    }

    @Test
    public void aLikeGivenEarlierIsClearedByTheNextTap() {
        // Ana writes Bia a testimony. The id taken from Bia's newest notification is its yes
        // answer with the first character dropped; it is used to accept the testimony and for Ana
        // to like it with value 1.
        call(apiService.doTestimony(id(friend), "Motorista pontual", token(me)));
        String testimony = call(apiService.getNotifications(0, 50, token(friend))).getData().get(0).getYesAnswer().substring(1);
        call(apiService.acceptTestimony(testimony, true, token(friend)));
        call(apiService.doLikeTestimony(testimony, 1, token(me)));
        Activity profile = Screen.start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("ID", id(friend)));
        Screen.waitUntil(() -> Screen.texts(profile).contains("Motorista pontual"));
        TextView likes = profile.findViewById(R.id.txt_number_pos);
        // The profile shows that earlier like as 1, and tapping like again must bring it to 0.
        assertEquals("1", likes.getText().toString());

        Screen.press(profile, R.id.layout_do_like);
        Screen.waitUntil(() -> "0".contentEquals(likes.getText()));
    }

    @Test
    public void leavingAProfileBeforeItsAnswersDoesNotCrash() {
        call(apiService.doTestimony(id(friend), "Motorista pontual", token(me)));
        String testimony = call(apiService.getNotifications(0, 50, token(friend))).getData().get(0).getYesAnswer().substring(1);
        call(apiService.acceptTestimony(testimony, true, token(friend)));
        // the reaction, the impact and the friends list are held until the profile is gone, then lost
        People.leaveBeforeTheAnswer(url -> url.endsWith("/reaction") || url.endsWith("/impact") || url.endsWith("/friends"), () -> {
            // The profile is built with a controller so it can be paused, stopped and destroyed by
            // hand while the held answers are still outstanding; the test passes if nothing
            // throws.
            ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("ID", id(friend))).setup();
            Screen.waitUntil(() -> Screen.texts(profile.get()).contains("Motorista pontual"));
            Screen.press(profile.get(), R.id.layout_do_like);
            ((ViewPager) profile.get().findViewById(R.id.viewpager_profile)).setCurrentItem(3);   // "AMIGOS"
            Screen.idle();
            profile.pause().stop().destroy();
        });
    }

    @Test
    public void friendInvitedToGroupAndInviteAccepted() {
        // Ana and Bia become friends through the API, with Bia confirming through the id of her
        // newest notification.
        int group = People.group(me, "Vila Rica", 0);
        call(apiService.inviteFriendiship(id(friend), token(me)));
        call(apiService.inviteFriendishipConfirm(id(me), call(apiService.getNotifications(0, 50, token(friend))).getData().get(0).getId(),
                token(friend)));
        Activity invite = Screen.start(new Intent(RuntimeEnvironment.getApplication(), InviteFriendsForGroupActivity.class)
                .putExtra("ID", String.valueOf(group)));
        // Ana checks Bia, the first row, and sends the invite.
        Screen.waitUntil(() -> Screen.texts(invite).contains("Bia"));
        ((ViewGroup) invite.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.check_invite).performClick();
        Screen.press(invite, R.id.btn_invite);
        Screen.waitUntil(() -> Screen.texts(invite).contains("Convites enviados com sucesso!"));

        // Switching the session to Bia makes the notification list hers, and its first card opens
        // the group invite.
        People.logIn(friend);
        Activity list = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        Screen.waitUntil(() -> Screen.texts(list).contains("Vila Rica"));
        ((ViewGroup) list.findViewById(R.id.recyclerList)).getChildAt(0).findViewById(R.id.layout_card).performClick();
        Activity accept = Screen.followStarted(list);
        assertTrue(accept instanceof NotificationGroupInviteActivity);
        // Accepting must succeed and bring the group to 2 members.
        Screen.press(accept, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(accept).contains("Convite aceito com sucesso!"));
        assertEquals(2, call(apiService.getGroupMembers(String.valueOf(group), token(me))).getData().size());
    }

    @Test
    public void testimonyWrittenFromProfile() {
        Activity profile = Screen.start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("ID", id(friend)));
        // Waits until the testimony button exists and is shown, since the profile fills in after
        // loading.
        Screen.waitUntil(() -> profile.findViewById(R.id.btn_testimony) != null && profile.findViewById(R.id.btn_testimony).isShown());
        Screen.press(profile, R.id.btn_testimony);
        Activity write = Screen.followStarted(profile);
        assertTrue(write instanceof WriteTestimonialActivity);
        assertTrue(Screen.texts(write).contains("Bia"));
        // An empty send is refused with a prompt. After text is typed the send succeeds, and Bia's
        // newest yes answer, minus its first character, fetches a testimony with that text.
        Screen.press(write, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(write).contains("Por favor, digite um depoimento para continuar."));

        Screen.type(write, R.id.edit_testimony, "Motorista pontual");
        Screen.press(write, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(write).contains("Depoimento adicionado com sucesso."));
        String yes = call(apiService.getNotifications(0, 50, token(friend))).getData().get(0).getYesAnswer();
        assertEquals("Motorista pontual", call(apiService.getTestimony(yes.substring(1), token(friend))).getData().getText());
    }

    @Test
    public void reportSent() {
        // The report screen shows Bia's name once loaded; sending with no further input must
        // report success.
        Activity report = Screen.start(new Intent(RuntimeEnvironment.getApplication(), DenounceActivity.class).putExtra("ID", id(friend)));
        Screen.waitUntil(() -> Screen.texts(report).contains("Bia"));
        Screen.press(report, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(report).contains("Denúncia realizada com sucesso. A equipe lorbelor irá avaliar sua denuncia."));
    }

    /** My group's post, which my friend has commented on, as its page shows it once loaded. */
    private Activity commentedPost() {
        // Making the group gives Ana's feed a first item, and Bia comments on it by its id. Ana's
        // newest notification then carries the id the post screen opens with, and the wait for
        // Bia's comment marks the screen as loaded.
        People.group(me, "Vila Rica", 3);
        String feed = call(apiService.getFeeds(false, token(me))).getData().get(0).getId();
        call(apiService.doComment(feed, "Vou participar", token(friend)));
        Activity post = Screen.start(new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("ID", call(apiService.getNotifications(0, 50, token(me))).getData().get(0).getId()));
        Screen.waitUntil(() -> Screen.texts(post).contains("Vou participar"));
        return post;
    }

    /** The comments the server keeps on my post. */
    private List<ActivitiesFeedModel.FeedComment> comments() {
        // Reads the first feed item's comments from the server on each call, so callers inside
        // waitUntil see the current count.
        return call(apiService.getFeeds(false, token(me))).getData().get(0).getFeedComments();
    }

    /** The shown comment whose text is the given one. */
    private static View row(Activity post, String text) {
        // Scans only the rows of comments_list for an exact text match. When nothing matches, the
        // AssertionError lists every text on the screen.
        ViewGroup rows = post.findViewById(R.id.comments_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.txt_comment)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + text + " in " + Screen.texts(post));
    }
}
