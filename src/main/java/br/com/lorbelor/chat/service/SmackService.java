/*
 * Keeps one XMPP connection on its own Looper thread: start launches that thread only when no live
 * one exists, and the thread connects and then loops. stop posts the disconnect and the Looper
 * quit to that thread's Handler, so teardown runs on the thread that connected. The state and the
 * connection sit in static fields read through getState and getConnection.
 */
package br.com.lorbelor.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import br.com.lorbelor.util.Log;

/**
 * The chat's background client: started (and restarted) by MainActivity, chat/ChatFragment,
 * ChatRoomActivity and ChatRoomGroupActivity. On start it runs one SmackConnection on its own
 * thread (login with the "xmpp_jid"/"xmpp_password" default preferences); on destroy it
 * disconnects. SmackConnection writes the state into sConnectionState.
 */
public class SmackService extends Service {

    public static SmackConnection.ConnectionState sConnectionState;

    private static SmackConnection mConnection;

    private boolean mActive;
    private Thread mThread;
    private Handler mTHandler;

    /**
     * Maps a state that was never set to DISCONNECTED, so callers never get null.
     */
    public static SmackConnection.ConnectionState getState() {
        if (sConnectionState == null) {
            return SmackConnection.ConnectionState.DISCONNECTED;
        }
        return sConnectionState;
    }

    /** The logged-in XMPP connection (used for group chat rooms), or null before the login. */
    public static XMPPTCPConnection getConnection() {
        return mConnection == null ? null : mConnection.getmConnection();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start();
        // START_STICKY: if the system kills the service it recreates it and calls onStartCommand
        // again, possibly with a null intent, which start ignores.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    public void start() {
        // Repeated start calls do nothing while active; stop and a failed connect clear mActive,
        // so a later start can retry.
        if (!mActive) {
            mActive = true;

            // Create ConnectionThread Loop
            if (mThread == null || !mThread.isAlive()) {
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The thread needs a Looper before new Handler() can bind to it.
                        Looper.prepare();
                        mTHandler = new Handler();
                        initConnection();
                        Looper.loop();
                    }
                });
                mThread.start();
            }
        }
    }

    public void stop() {
        mActive = false;
        if (mTHandler != null) {
            mTHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnection != null) {
                        mConnection.disconnect();
                    }
                    // Runs on the connection thread, so myLooper is that thread's Looper; quitting
                    // it ends loop() and the thread.
                    Looper.myLooper().quit();
                }
            });
        }
    }

    private void initConnection() {
        sConnectionState = SmackConnection.ConnectionState.CONNECTING;
        mConnection = new SmackConnection(this);
        try {
            mConnection.connect();
        } catch (Exception e) {
            Log.e("SMACK", e.getMessage());
            sConnectionState = SmackConnection.ConnectionState.DISCONNECTED;
            mConnection.disconnect();
            mActive = false;
            // Quitting before Looper.loop() is reached makes loop() return at once, so a failed
            // attempt ends its thread.
            Looper.myLooper().quit();
        }
    }
}
