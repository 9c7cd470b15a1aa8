/*
 * Handles Firebase push messages and token refreshes for the app. In onMessageReceived, the
 * message's data map becomes a PushEvent. The event's type and subtype then pick a deep-link
 * destination in main_graph, and some subtypes also update the route session. dispatchEvent then
 * hands the event to a live EventBus subscriber or shows it as a system notification. onNewToken
 * sends a refreshed token to the backend, but only while a user is logged in.
 */
package br.com.lorbelor.service

import androidx.navigation.NavDeepLinkBuilder
import br.com.lorbelor.R
import br.com.lorbelor.dialog.DigitsPattern
import br.com.lorbelor.dialog.NotificationHelper
import br.com.lorbelor.dialog.RouteManager
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.eventbus.PushEvent
import br.com.lorbelor.network.models.request.token.DeviceTokenRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.notification.NotificationSubType
import br.com.lorbelor.network.models.response.notification.NotificationType
import br.com.lorbelor.repository.DeviceTokenApi
import br.com.lorbelor.ui.MainActivity
import br.com.lorbelor.ui.login.validation.UserValidationDocumentsFragmentArgs
import br.com.lorbelor.ui.schedule.ScheduleDetailFragmentArgs
import br.com.lorbelor.ui.tracker.TrackerFragmentArgs
import br.com.lorbelor.ui.trip.finish.TripFinishFragmentArgs
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE")

class LorbelorFirebaseMessagingService : InjectableMessagingService() {

    /**
     * These lateinit fields must be assigned before any callback runs; reading one unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: UserSession
    lateinit var routeSessionManager: RouteManager

    lateinit var tokenRepository: DeviceTokenApi

    /**
     * An unknown name falls back to TEXT instead of throwing. valueOf is case-sensitive, so
     * "trip_finished" also becomes TEXT.
     */
    private fun parseSubtype(value: String) = try {
        NotificationSubType.valueOf(value)
    } catch (error: IllegalArgumentException) {
        NotificationSubType.TEXT
    }

    /**
     * Same fallback as parseSubtype: an unknown type name becomes TEXT.
     */
    private fun parseType(value: String) = try {
        NotificationType.valueOf(value)
    } catch (error: IllegalArgumentException) {
        NotificationType.TEXT
    }

    /**
     * Missing keys become empty strings, and a missing type or subtype becomes "TEXT". The
     * pendingIntent is not set here; onMessageReceived fills it in afterwards.
     */
    private fun buildPushEvent(data: Map<String, String>): PushEvent {
        val event = PushEvent(
            id = data["id"] ?: "",
            title = data["title"] ?: "",
            message = data["message"] ?: "",
            type = parseType(data["type"] ?: "TEXT"),
            subtype = parseSubtype(data["subtype"] ?: "TEXT"),
            sender = data["sender"] ?: "",
            detail = data["detail"] ?: ""
        )

        Timber.tag("AppPushEvent").d(event.toString())

        return event
    }

    private fun dispatchEvent(event: PushEvent) {

        // WELCOME pushes are neither posted nor shown, even though onMessageReceived has already
        // built their pending intent.
        if (event.subtype == NotificationSubType.WELCOME) {
            return
        }

        // Deliver to an active subscriber if there is one, otherwise show a system notification
        when (EventBus.getDefault().hasSubscriberForEvent(PushEvent::class.java)) {
            // When a subscriber exists, it alone receives the event and no system notification
            // appears.
            true -> EventBus.getDefault().post(event)
            false -> {
                val notification = NotificationHelper.factory.create(this).apply {
                    setTitle(event.title)
                    setMessage(event.message)
                    setPendingIntent(event.pendingIntent)
                    // The id comes from the subtype's ordinal, so pushes of the same subtype share
                    // an id. Reordering NotificationSubType changes these ids.
                    setNotificationId(event.subtype.ordinal)
                }.build()
                notification.show()
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.tag("AppPushEvent").d("Push Received")

        val data = remoteMessage.data

        Timber.tag("AppPushEvent").d(data.toString())

        // Messages without an "id" key are ignored entirely: no event is built, posted or shown.
        if (data.containsKey("id")) {
            val pushEvent = buildPushEvent(data)

            // One builder is shared by all branches; each branch sets its destination and
            // arguments before calling createPendingIntent.
            val builder = NavDeepLinkBuilder(this)
            builder.setGraph(R.navigation.main_graph)
            builder.setComponentName(MainActivity::class.java)

            // Types other than TEXT, CHOICE and DETAIL fall to the empty else, so their
            // pendingIntent stays at whatever PushEvent holds by default.
            when (pushEvent.type) {
                NotificationType.TEXT, NotificationType.CHOICE -> {
                    builder.setDestination(R.id.actionSchedule)
                    pushEvent.pendingIntent = builder.createPendingIntent()
                }

                NotificationType.DETAIL -> {
                    when (pushEvent.subtype) {
                        NotificationSubType.TRIP_FINISHED -> {
                            // The detail is expected to hold exactly two numbers
                            val matches = DigitsPattern.INSTANCE.digits.findAll(pushEvent.detail)

                            // With exactly two matches, the first becomes the amount and the
                            // second the tripId. Any other count skips both the deep link and the
                            // pending rate.
                            if (matches.count() == 2) {
                                val amount = matches.elementAt(0).value.toInt()
                                val tripId = matches.elementAt(1).value.toInt()

                                val parameters = TripFinishFragmentArgs(amount, tripId, false)

                                builder.setDestination(R.id.tripFinishFragment)
                                builder.setArguments(parameters.toBundle())

                                pushEvent.pendingIntent = builder.createPendingIntent()
                                routeSessionManager.savePendingRate(amount, tripId)
                            }

                            // The route is stopped whether or not the detail parsed.
                            routeSessionManager.stopRoute()
                        }

                        NotificationSubType.TRIP_STARTED -> {
                            // The detail must be a plain integer. Otherwise no pending intent is
                            // built and no route is started.
                            val tripId = pushEvent.detail.toIntOrNull()
                            // For example, a detail of "42" opens the tracker for trip 42, while
                            // "42a" yields null.
                            if (tripId != null) {
                                val parameters = TrackerFragmentArgs(tripId)
                                builder.setDestination(R.id.trackerFragment)
                                builder.setArguments(parameters.toBundle())

                                pushEvent.pendingIntent = builder.createPendingIntent()
                                routeSessionManager.startRoute(tripId, false)
                            }
                        }

                        NotificationSubType.TRIP_DRIVER_FOUND -> {
                            // Only the text after the first "/" is parsed, so "schedule/17" gives
                            // 17. With no slash, indexOf returns -1, the start becomes 0 and the
                            // whole string is parsed, so "17" also gives 17.
                            val scheduleId = pushEvent.detail.substring(
                                pushEvent.detail.indexOf(
                                    "/"
                                ) + 1
                            ).toIntOrNull()
                            // A non-numeric remainder leaves the pendingIntent unset.
                            if (scheduleId != null) {
                                val parameters = ScheduleDetailFragmentArgs(
                                    null,
                                    scheduleId
                                )
                                builder.setDestination(R.id.scheduleDetail)
                                builder.setArguments(parameters.toBundle())

                                pushEvent.pendingIntent = builder.createPendingIntent()
                            }
                        }

                        NotificationSubType.DOCUMENTATION_DISAPPROVED -> {
                            val parameters = UserValidationDocumentsFragmentArgs(false)
                            builder.setDestination(R.id.userValidationDocumentsFragment)
                            builder.setArguments(parameters.toBundle())

                            pushEvent.pendingIntent = builder.createPendingIntent()
                        }

                        else -> {
                            // Any other DETAIL subtype opens the schedule screen.
                            builder.setDestination(R.id.actionSchedule)
                            pushEvent.pendingIntent = builder.createPendingIntent()
                        }
                    }
                }

                else -> {
                }
            }

            // Dispatch runs for every message that has an id, including those whose detail failed
            // to parse.
            dispatchEvent(pushEvent)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Tokens that arrive while logged out are dropped here and not queued for later.
        if (sessionManager.isLoggedIn()) {
            // The coroutine is not tied to the service's lifecycle. The outcome is only logged,
            // and a failed registration is not retried.
            GlobalScope.launch {
                when (val result = tokenRepository.registerDeviceToken(DeviceTokenRequest(token))) {
                    is Result.Success -> {
                        Timber.d(token)
                    }

                    is Result.Error -> {
                        Timber.e(result.error.message)
                    }
                }
            }
        }
    }
}
