/*
 * Checks that a minimum version published through Firebase Remote Config sends the launch to the
 * update screen. The config helper reads one of FirebaseRemoteConfig's private map fields by
 * reflection, so the test can place a value as though it had been fetched. The active map is
 * cleared afterwards, even when an assertion fails.
 */
package br.com.lorbelor.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.lorbelor.testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    @SuppressWarnings("unchecked")
    private static Map<String, String> config(String name) throws Exception {
        Field field = FirebaseRemoteConfig.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
    }

    @Test
    public void aMinimumVersionAboveTheAppsOpensTheUpdateScreen() throws Exception {
        // as if Remote Config's server had published a newer minimum version
        config("fetchedConfig").put("passenger_minimum_app_version", "500");
        try {
            Activity main = Screen.launch();
            assertTrue(main.isFinishing());
            // launch returns MainActivity, which must be finishing and must have started
            // UpdateAppActivity; followStarted starts that one.
            assertTrue(Screen.followStarted(main) instanceof UpdateAppActivity);
        } finally {
            config("activeConfig").clear();
        }
    }
}
