package br.com.lorbelor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.lorbelor.testing.Screen;
import stub.server.StubServer;

/**
 * The program's start (README's start command, not part of the test suite): starts the stand-in server, launches
 * the manifest's launcher under Robolectric as Android would and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        StubServer server = Screen.server();
        System.out.println("stand-in server serving the REST API v4.0 at " + System.getProperty("lorbelor.api.url"));
        Activity activity = Screen.launch();
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : Screen.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
