package br.com.lorbelor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.testing.Screen;

/**
 * The program's start (README's start command, not part of the test suite): starts the stand-in servers, launches
 * the manifest's launcher under Robolectric as Android would (or, with -Dstart.activity=<class>, that declared
 * activity, as the host starts one from an intent) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Screen.server();
        System.out.println("stand-in server serving the REST API v4.0 at " + System.getProperty("lorbelor.api.url")
            + ", the REST API v3 at " + System.getProperty("lorbelor.api.v3.url"));
        stub.host.Xmpp.start();
        System.out.println("prosody (chat, XMPP) at " + System.getProperty("lorbelor.xmpp.host") + ":"
            + System.getProperty("lorbelor.xmpp.port"));
        String name = System.getProperty("start.activity", "");
        Activity activity;
        if (name.isEmpty()) {
            activity = Screen.launch();
        } else {
            activity = Screen.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), name));
            Activity next = Screen.followStarted(activity);
            activity = next != null ? next : activity;
        }
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : Screen.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
