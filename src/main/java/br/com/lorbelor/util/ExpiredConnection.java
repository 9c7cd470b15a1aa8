/*
 * Handles an error body returned by the server. It parses the body into an ErrorModel. For codes
 * 0, 1003 and 401 it treats the session as ended: it shows a message, then after TIME_DELAY it
 * clears the stored session and restarts at the splash screen. For any other code it only shows
 * the server's message.
 */
package br.com.lorbelor.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import br.com.lorbelor.R;
import br.com.lorbelor.SplashScreenActivity;
import br.com.lorbelor.connectionFactory.ErrorModel;

public class ExpiredConnection implements Constants {

    /**
     * error is the raw error body text; with a null activity nothing happens at all.
     */
    public static void expired(String error, final Activity activity) {

        if (activity != null){
            try{
                ErrorModel errorR = new ErrorModel();
                errorR.convert(error);
                if (errorR.getCode() == 0 || errorR.getCode() == 1003 || errorR.getCode() == 401){
                    Snackbar.make(activity, activity.getString(R.string.expired_session_error));
                    // The delay lets the expiry message be read; the session is cleared and the
                    // activity finished only after it has run, so the user cannot return to the
                    // screen with stale credentials.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            SessionManager session = new SessionManager(activity);
                            session.clear();
                            Intent intentLogin = new Intent(activity, SplashScreenActivity.class);
                            activity.startActivity(intentLogin);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        }
                    }, TIME_DELAY);
                }else{
                    Snackbar.make(activity, errorR.getMessage());
                }
            }catch (Exception e){
                // Any failure in parsing or display is swallowed, so the caller gets no signal.
                e.getMessage();
            }
        }
    }

}
