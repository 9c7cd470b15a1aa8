/*
 * Hosts the app's navigation and reacts to trip state. On every start it sends the user to the
 * trip finish screen while a rating is pending, and it adjusts the bottom bar, app bar style and
 * drawer lock as destinations change. It can also fire a push event's pending intent or open an
 * email draft prefilled from the session. The session managers come from the injected base
 * classes.
 */
package br.com.lorbelor.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import br.com.lorbelor.R;
import br.com.lorbelor.eventbus.PushEvent;
import br.com.lorbelor.network.models.response.notification.NotificationSubType;
import br.com.lorbelor.ui.trip.finish.TripFinishFragmentArgs;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends BaseActivity {
    private HashMap viewsById;

    private void showTripFinishScreen() {
        NavDestination current = this.getNavController().getCurrentDestination();
        // Navigates only when a rating is pending and the current destination is not already the
        // finish screen, so repeated starts on that screen do not stack copies of it. A null
        // current destination counts as elsewhere.
        if (this.getRouteSessionManager().hasPendingRate() && (current == null || current.getId() != R.id.tripFinishFragment)) {
            // The arguments carry the super trip id and trip id from the route session manager
            // plus a false flag, converted to a bundle for navigate.
            Bundle action = (new TripFinishFragmentArgs(this.getRouteSessionManager().getSuperTripId(), this.getRouteSessionManager().getTripId(), false, 4, (DefaultConstructorMarker)null)).toBundle();
            this.getNavController().navigate(R.id.tripFinishFragment, action);

        }
    }

    /**
     * Returns true when it consumes the event. Only finished-trip notifications are consumed, and
     * they count as consumed even when no pending intent is attached. send throws
     * CanceledException if the intent has been cancelled.
     */
    public boolean handlePushEvent(@NotNull PushEvent pushEvent) throws PendingIntent.CanceledException {
        Intrinsics.checkNotNullParameter(pushEvent, "pushEvent");
        if (pushEvent.getSubtype() == NotificationSubType.TRIP_FINISHED) {
            PendingIntent pendingIntent = pushEvent.getPendingIntent();
            if (pendingIntent != null) {
                pendingIntent.send();
            }

            return true;
        } else {
            return false;
        }
    }

    protected void onStart() {
        super.onStart();
        // Checked on each start rather than only on creation, so a rating that became pending
        // while the activity was in the background is still shown.
        this.showTripFinishScreen();
    }

    public void onNotificationTapped() {
        // A SENDTO intent with a mailto URI matches only email apps. It gets a fixed recipient and
        // a body holding the session's full name and email above a separator line.
        Intent emailIntent = new Intent("android.intent.action.SENDTO");
        emailIntent.setData(Uri.parse("mailto:contato@support.example"));
        emailIntent.putExtra("android.intent.extra.EMAIL", "contato@support.example");
        emailIntent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("\n                    Nome: " + this.getSessionManager().getFullName() + "\n                    Email: " + this.getSessionManager().getEmail() + "\n                    -----------\n                "));
        // Starting only when some app resolves the intent avoids ActivityNotFoundException on
        // devices without an email app. Otherwise the call does nothing.
        if (emailIntent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(emailIntent);
        }

    }

    public void bindNavController(@NotNull NavController navController) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        // Each destination gets one of three chrome states. The three top-level action
        // destinations show the bottom bar and a blue app bar with the drawer unlocked. Those
        // listed in the inner switches get a transparent app bar, and everything else gets a blue
        // one. Both of those groups hide the bottom bar and lock the drawer.
        navController.addOnDestinationChangedListener((NavController.OnDestinationChangedListener)(new NavController.OnDestinationChangedListener() {
            public final void onDestinationChanged(@NotNull NavController controller, @NotNull NavDestination destination, @Nullable Bundle arguments) {
                Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(destination, "destination");
                int destinationId = destination.getId();
                switch(destinationId) {
                    case R.id.actionNotification:
                    case R.id.actionPayment:
                    case R.id.actionSchedule:
                        MainActivity.this.showBottomBar();
                        MainActivity.this.showBlueAppBar();
                        MainActivity.this.unlockDrawer();
                        return;
                    default:
                        // Each break out of this labelled block skips the calls below it and lands
                        // on the transparent-app-bar branch. For example, loginFragment breaks
                        // here and gets a transparent bar, while tripFinishFragment matches no
                        // case and gets a blue bar.
                        label67: {
                            switch(destinationId) {
                                case R.id.appUnderstandFragment:
                                case R.id.deleteTripResumeFragment:
                                case R.id.locationNotAvailableFragment:
                                case R.id.loginFragment:
                                case R.id.resetPasswordFragment:
                                    break label67;
                            }

                            switch(destinationId) {
                                case R.id.pauseTripFragment:
                                case R.id.pauseTripResumeFragment:
                                    break label67;
                            }

                            switch(destinationId) {
                                case R.id.phoneRegisterFragment:
                                case R.id.phoneValidateFragment:
                                    break label67;
                            }

                            switch(destinationId) {
                                case R.id.tripConfigureNavigationFragment:
                                case R.id.tripConfigureRoutineFragment:
                                case R.id.tripConfigureSingleFragment:
                                case R.id.tripCostExplainFragment:
                                case R.id.tripCostFragment:
                                    break label67;
                            }

                            switch(destinationId) {
                                case R.id.tripHelpIndicationFragment:
                                case R.id.tripNewRoutineTypeFragment:
                                case R.id.tripResumeFragment:
                                case R.id.tripRoutineTypeSelectionFragment:
                                case R.id.tripSelectDestinationFragment:
                                case R.id.tripSpecialArriveConfigureFragment:
                                case R.id.tripSpecialDepartExplainFragment:
                                case R.id.tripSpecialDepartResumeFragment:
                                case R.id.tripTypeSelectionFragment:
                                    break label67;
                            }

                            switch(destinationId) {
                                case R.id.userProfilePhotoFragment:
                                case R.id.userRegisterFragment:
                                case R.id.userValidationDocumentsFragment:
                                    break label67;
                            }

                            switch(destinationId) {
                                case R.id.lorbelorInfo:
                                case R.id.lorbelorInfo2:
                                    break label67;
                            }

                            // Reached only by destinations outside every listed case.
                            MainActivity.this.hideBottomBar();
                            MainActivity.this.showBlueAppBar();
                            MainActivity.this.lockDrawer();
                            return;
                        }

                        MainActivity.this.hideBottomBar();
                        MainActivity.this.showTransparentAppBar();
                        MainActivity.this.lockDrawer();
                }
            }
        }));
    }

    /**
     * Caches findViewById results in a lazily created map keyed by boxed id. A null lookup is
     * stored too, but it reads back the same as a missing entry, so an absent view is searched
     * again on each call.
     */
    public View getCachedView(int viewId) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View viewById = (View)this.viewsById.get(viewId);
        if (viewById == null) {
            viewById = this.findViewById(viewId);
            this.viewsById.put(viewId, viewById);
        }

        return viewById;
    }
}
