/*
 * Turns each GCM push into a system notification whose tap opens a screen chosen from the "nt"
 * type and "nst" subtype in the data bundle. onMessageReceived routes the message and calls
 * sendNotification, which wraps the chosen Intent in a PendingIntent and posts it with the subtype
 * as notification id. Ride pushes also drive tracking: subtype 5 calls doRequest, which fetches
 * the notification, stores the current ride in SessionManager and starts TrackerService. Subtypes
 * 15 and 16 clear that ride and stop the service. After a message with "nt" is handled, the
 * session flag "NOTIF" is set to true.
 */
package br.com.lorbelor.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import br.com.lorbelor.FeedDetailActivity;
import br.com.lorbelor.ImpactActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.NotificationFriendInviteActivity;
import br.com.lorbelor.NotificationRideDetailActivity;
import br.com.lorbelor.NotificationSimpleActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.tracker.TrackerModel;
import br.com.lorbelor.tracker.TrackerService;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;

import com.google.android.gms.gcm.GcmListenerService;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyIntentService extends GcmListenerService implements Constants,RetrofitInterface {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.e("PUSH >>", data.toString());
        // Only logged; this text never appears in a notification.
        String message = "TESTE.";

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        // A message without "nt" posts nothing and leaves the "NOTIF" flag unchanged.
        if (data.containsKey("nt")) {

            // A non-numeric "nt" throws here, out of the method, before any notification is
            // posted.
            int type = Integer.valueOf(data.getString("nt"));
            switch (type) {
                // Type 0 posts a plain notification whose tap shows the title and message in
                // NotificationSimpleActivity, with "nst" as the id.
                case 0:

                    // On any failure the fallback shows generic text that opens
                    // NotificationActivity.
                    try {
                        Intent intentNotiSimple = new Intent(this, NotificationSimpleActivity.class);
                        intentNotiSimple.putExtra("TITLE", data.getString("title"));
                        intentNotiSimple.putExtra("MSG", data.getString("message"));
                        // If "nst" is absent or non-numeric, Integer.valueOf throws, and the catch
                        // posts generic text with id 0.
                        sendNotification(data.getString("title"), data.getString("message"), Integer.valueOf(data.getString("nst")), intentNotiSimple);
                    } catch (Exception e) {
                        Intent intentNoti = new Intent(this, NotificationActivity.class);
                        sendNotification("Lorbelor", "Você tem uma nova notificação!", type, intentNoti);
                        e.getMessage();
                    }

                    break;
                case 1:

                    try {
                        // Any exception in type 1, including this parse, falls to the generic
                        // notification with id 1.
                        int notyType = Integer.valueOf(data.getString("nst"));

                        switch (notyType) {
                            case 1:
                                Intent intentFriendNotification = new Intent(this, NotificationFriendInviteActivity.class);
                                intentFriendNotification.putExtra("ID", data.getString("nId"));
                                intentFriendNotification.putExtra("USERID", data.getString("sId"));
                                intentFriendNotification.putExtra("MSG", data.getString("message"));
                                // The message is treated as the sender's name and gets a fixed
                                // invite suffix; the "ID" extra carries "nId" and the "USERID"
                                // extra carries "sId".
                                sendNotification(data.getString("title"), data.getString("message") + " lhe enviou um convite de amizade!", Integer.valueOf(data.getString("nst")), intentFriendNotification);
                                break;

                            case 21:
                                Intent intentNoti = new Intent(this, NotificationActivity.class);
                                sendNotification(data.getString("title"), data.getString("message"), notyType, intentNoti);
                                break;

                            case 24:
                                Intent intentActivity = new Intent(this, NotificationActivity.class);
                                sendNotification(data.getString("title"), data.getString("message"), notyType, intentActivity);
                                break;

                            // Subtypes 25 and 26 share one handler that opens the feed item named
                            // by "nId".
                            case 25:
                            case 26:
                                Intent intentPost = new Intent(this, FeedDetailActivity.class);
                                intentPost.putExtra("ID", data.getString("nId"));
                                sendNotification(data.getString("title"), data.getString("message"), notyType, intentPost);
                                break;

                            default:
                                Intent intentDefault = new Intent(this, NotificationActivity.class);
                                sendNotification(data.getString("title"), data.getString("message"), notyType, intentDefault);
                                break;
                        }

                    } catch (Exception e) {
                        Intent intentNoti = new Intent(this, NotificationActivity.class);
                        sendNotification("Lorbelor", "Você tem uma nova notificação!", type, intentNoti);
                        e.getMessage();
                    }

                    break;
                case 2:

                    SessionManager session = new SessionManager(getApplicationContext());
                    // This parse sits outside any try, so a missing or non-numeric subtype throws
                    // from onMessageReceived and the "NOTIF" flag is not set.
                    int notyRideType = Integer.valueOf(data.getString("nst"));
                    Intent intentNotRideInfo;
                    switch (notyRideType) {

                        case 5:
                            intentNotRideInfo = new Intent(this, NotificationRideDetailActivity.class);
                            intentNotRideInfo.putExtra("ID", data.getString("nId"));
                            sendNotification(data.getString("title"), data.getString("message"), notyRideType, intentNotRideInfo);

                            // After the notification is posted, it fetches the ride details so
                            // that tracking can start.
                            doRequest(data.getString("nId"));
                            break;

                        case 12:
                            intentNotRideInfo = new Intent(this, NotificationRideDetailActivity.class);
                            intentNotRideInfo.putExtra("ID", data.getString("nId"));
                            sendNotification(data.getString("title"), data.getString("message"), notyRideType, intentNotRideInfo);
                            break;

                        case 15: //Notification for driver on finished ride;

                            // Clears the current ride before stopping the tracker. Subtype 15
                            // (driver) then opens the ride detail, and subtype 16 (passenger)
                            // opens ImpactActivity.
                            session.putString("current_ride", "");

                            stopService(new Intent(this, TrackerService.class));

                            intentNotRideInfo = new Intent(this, NotificationRideDetailActivity.class);
                            intentNotRideInfo.putExtra("ID", data.getString("nId"));
                            sendNotification(data.getString("title"), data.getString("message"), notyRideType, intentNotRideInfo);
                            break;

                        case 16: //Notification for passanger on finished ride;

                            session.putString("current_ride", "");

                            stopService(new Intent(this, TrackerService.class));

                            Intent intentImpact = new Intent(this, ImpactActivity.class);
                            intentImpact.putExtra("ID", data.getString("nId"));
                            sendNotification(data.getString("title"), data.getString("message"), notyRideType, intentImpact);
                            break;

                        // Any other ride subtype opens the ride detail screen for "nId".
                        default:
                            intentNotRideInfo = new Intent(this, NotificationRideDetailActivity.class);
                            intentNotRideInfo.putExtra("ID", data.getString("nId"));
                            sendNotification(data.getString("title"), data.getString("message"), notyRideType, intentNotRideInfo);
                    }

                    break;

                default:
                    // An unknown type gets generic text with "nst" as the id; a missing or
                    // non-numeric "nst" throws here.
                    Intent intentN = new Intent(this, NotificationActivity.class);
                    sendNotification("Lorbelor", "Você tem uma nova notificação!", Integer.valueOf(data.getString("nst")), intentN);
                    break;

            }

            try {
                // Reached after every branch of the switch that finishes without throwing.
                new SessionManager(getApplicationContext()).putBoolean("NOTIF", true);
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String title,String message,int subType,Intent intent) {

        try {

            // A data URI built from the current time makes each Intent differ under
            // Intent.filterEquals. Because of this, FLAG_UPDATE_CURRENT with request code 0 does
            // not overwrite the extras of an older notification's pending intent.
            intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_stat_logo)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setSound(soundUri)
                            .setContentIntent(pIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the subtype, so a newer notification with the same subtype replaces the
            // one shown; two friend invites (subtype 1) leave only the latest. Errors while
            // building or posting are swallowed.
            notificationManager.notify(subType, notificationBuilder.build());

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... args) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        final SessionManager session = new SessionManager(getApplicationContext());
        // args[0] must be the notification id; onMessageReceived passes "nId" for ride subtype 5.
        final Call<NotificationModel> call = apiService.getNotification(args[0], session.getString("TOKEN"));
        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Response<NotificationModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        NotificationModel notificationModel = response.body();
                        if (notificationModel != null) {
                            // "ride_mode" is written before the next lines read it back; for
                            // example, rideId 42 becomes "42", and a TrackerModel with ride ID
                            // "42" is saved under the key "42".
                            session.putString("current_ride", notificationModel.getData().getId());
                            session.putString("ride_mode", String.valueOf(notificationModel.getData().getRideId()));

                            TrackerModel trackerModel = new TrackerModel();
                            trackerModel.setRideID(session.getString("ride_mode"));
                            session.putObject(session.getString("ride_mode"), trackerModel);

                            Intent intentTracker = new Intent(getApplicationContext(), TrackerService.class);
                            // The service starts only after the session entries above are written,
                            // and only on a successful response with a body.
                            startService(intentTracker);
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            // Network failures are ignored, so tracking does not start and no message is shown.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

}
