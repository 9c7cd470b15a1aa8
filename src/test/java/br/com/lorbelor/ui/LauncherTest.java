package br.com.lorbelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        Screen.withText(activity, activity.getString(R.string.b_btn_register_route)).performClick();
        Screen.idle();
        assertEquals(R.id.lorbelorInfo2, Navigation.findNavController(activity, R.id.mainNavigationFragment).getCurrentDestination().getId());
    }
}
