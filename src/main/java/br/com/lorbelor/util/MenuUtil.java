/*
 * Sets the notification bell icon in an options menu from the NOTIF flag in the session store.
 * updateNotification reads the flag, and disableNotification resets both the icon and the flag.
 * Callers pass the index of the bell item in the menu.
 */
package br.com.lorbelor.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Menu;

import br.com.lorbelor.R;

public class MenuUtil implements Constants {

    /**
     * Red when NOTIF is true and white otherwise. An out-of-range position makes getItem throw,
     * and that exception is swallowed.
     */
    public static void updateNotification(Menu menu, Context context, int position){

        if(menu != null && context != null){
            try {

                SessionManager session = new SessionManager(context);
                if(session.getBoolean(NOTIF)){
                    menu.getItem(position).setIcon(ContextCompat.getDrawable(context, R.drawable.ic_notifications_red));
                }else{
                    menu.getItem(position).setIcon(ContextCompat.getDrawable(context, R.drawable.ic_notifications_white));
                }
            }catch (Exception e){e.getMessage();}
        }
    }

    public static void disableNotification(Menu menu, Context context, int position){

        if(menu != null && context != null){
            try {
                // The icon is set before the flag is cleared, so the next updateNotification call
                // also shows white.
                menu.getItem(position).setIcon(ContextCompat.getDrawable(context, R.drawable.ic_notifications_white));
                SessionManager session = new SessionManager(context);
                session.putBoolean(NOTIF, false);
            }catch (Exception e){e.getMessage();}
        }
    }

}
