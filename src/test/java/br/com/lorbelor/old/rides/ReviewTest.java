/*
 * One test: a ride that ended in the past gets a passenger, the passenger opens
 * EvaluateUserRideActivity, sets a rating of 4 on the driver's row, and the test polls the
 * server's finished reviews until exactly one holds that rating for that driver.
 */
package br.com.lorbelor.old.rides;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.EvaluateUserRideActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;

/** Reviewing the people of my rides (the rides screen's menu "action_evaluation"). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void aReviewIsStored() throws Exception {
        AuthenticationModel jade = RideTesting.user("Jade", "female");
        // The offer starts 180 minutes ago and RideTesting.offer sets its end one hour after the
        // start, so it ended 120 minutes ago.
        int ride = RideTesting.offer(jade, -180);   // ended two hours ago
        AuthenticationModel kai = RideTesting.user("Kai", "male");
        // The passenger asks to join and the driver accepts, so the passenger is on the ride and
        // the driver appears among the people to review.
        RideTesting.board(ride, jade, kai);
        RideTesting.logIn(kai);

        Activity reviews = Screen.start(new Intent(RuntimeEnvironment.getApplication(), EvaluateUserRideActivity.class));
        Screen.waitUntil(() -> Screen.texts(reviews).stream().anyMatch(t -> t.contains("Jade")));
        ((RatingBar) reviews.findViewById(R.id.rate_img)).setRating(4);

        // Setting the rating is the only action taken; the review is saved asynchronously, so the
        // finished list is polled until it holds one entry.
        Screen.waitUntil(() -> RideTesting.get(kai, "reviews?pending=false").getAsJsonArray().size() == 1);
        JsonArray done = RideTesting.get(kai, "reviews?pending=false").getAsJsonArray();
        assertEquals((int) jade.getData().getId(), done.get(0).getAsJsonObject().getAsJsonObject("valuedPerson").get("id").getAsInt());
        assertEquals(4, done.get(0).getAsJsonObject().get("rating").getAsDouble(), 0);
    }
}
