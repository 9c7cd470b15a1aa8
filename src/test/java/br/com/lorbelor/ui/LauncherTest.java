/*
 * Checks the app's entry from the launcher: Screen.launch follows the launcher activity to
 * MainActivity, whose navigation must open on the welcome destination. One test presses the
 * register button by its visible label and expects the welcome's second page. The other pauses and
 * resumes the activity and expects the welcome to stay, with the app bar gone.
 */
package br.com.lorbelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import br.com.lorbelor.R;
import br.com.lorbelor.testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherOpensTheWelcomeScreenWhoseRegisterButtonLeadsToItsSecondPage() {
        Screen.server();
        Activity activity = Screen.launch();
        assertTrue(activity instanceof MainActivity);
        assertEquals(R.id.lorbelorInfo, Navigation.findNavController(activity, R.id.mainNavigationFragment).getCurrentDestination().getId());

        // withText searches the shown views and then the latest showing dialog, and throws with
        // the screen's texts when no view carries the label.
        Screen.withText(activity, activity.getString(R.string.b_btn_register_route)).performClick();
        Screen.idle();
        assertEquals(R.id.lorbelorInfo2, Navigation.findNavController(activity, R.id.mainNavigationFragment).getCurrentDestination().getId());
    }

    @Test
    public void theWelcomeScreenKeepsTheAppBarHiddenWhenItReturnsToTheForeground() {
        Screen.server();
        Activity activity = Screen.launch();
        assertEquals(View.GONE, activity.findViewById(R.id.appbarLayout).getVisibility());

        // the person leaves the app for a moment and comes back
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        // performPause and performResume are Activity's own non-public lifecycle steps, reached by
        // reflection with the boolean and String parameters the resume step declares; a different
        // signature on the running SDK makes the call throw.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        Screen.idle();
        assertEquals(R.id.lorbelorInfo, Navigation.findNavController(activity, R.id.mainNavigationFragment).getCurrentDestination().getId());
        assertEquals(View.GONE, activity.findViewById(R.id.appbarLayout).getVisibility());
    }
}
