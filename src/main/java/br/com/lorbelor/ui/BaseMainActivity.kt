/*
 * Provides the shared shell of the main screen: onCreate inflates the layout, checks the remote
 * minimum version, wires the toolbar, bottom bar and drawer to one NavController and fills the
 * drawer header from the session. Subclasses supply bindNavController, handlePushEvent and
 * onNotificationTapped, and call the protected helpers to lock the drawer, slide the bottom bar
 * and switch the app bar style. EventBus delivers two kinds of event. Push events become dialogs
 * unless the subclass consumes them, and token errors log the user out and restart at the
 * launcher. A firstStart flag, kept across recreation through the saved state, limits token
 * renewal and reopening of a started route to the first onResume.
 */
package br.com.lorbelor.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.NavDrawerHeaderBinding
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.dialog.InfoDialog
import br.com.lorbelor.dialog.RouteManager
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.eventbus.PushEvent
import br.com.lorbelor.eventbus.ServerResponseErrorEvent
import br.com.lorbelor.extension.DimensionUtils
import br.com.lorbelor.extension.setUserPhoto
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.notification.NotificationSubType
import br.com.lorbelor.network.models.response.notification.NotificationType
import br.com.lorbelor.repository.DeviceTokenApi
import br.com.lorbelor.repository.StatusContract
import br.com.lorbelor.ui.tracker.TrackerFragmentArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.view.ViewCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMainActivity : AppCompatActivity() {
    /**
     * These dependencies are assigned outside this class; reading one before it is set throws
     * UninitializedPropertyAccessException, and onCreate already reads sessionManager and
     * remoteConfig.
     */
    lateinit var sessionManager: UserSession

    lateinit var routeSessionManager: RouteManager

    lateinit var appRepository: StatusContract

    lateinit var tokenRepository: DeviceTokenApi

    lateinit var remoteConfig: AppRemoteConfig

    /**
     * Bottom bar slide duration in milliseconds; it stays 0 until onCreate reads
     * config_shortAnimTime after navigation setup, so slides requested before then jump with no
     * animation.
     */
    private var animationDuration = 0
    /**
     * The push dialog currently on screen, kept so the next push can dismiss it before showing
     * another.
     */
    private var alertDialog: AlertDialog? = null
    protected lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    private var firstStart = true // Controla a inicialização da Activity para não executar o renewToken toda vez que aconteça o onResume

    /**
     * Held in a field because SharedPreferences keeps change listeners only weakly, so a lambda
     * passed inline at registration could be collected and stop firing. Only a change to the
     * "userId" key tags Analytics and Crashlytics with the new id.
     */
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "userId") {
            FirebaseAnalytics.getInstance(this@BaseMainActivity).setUserId(sessionManager.userId.toString())
            FirebaseCrashlytics.getInstance().setUserId(sessionManager.userId.toString())
        }
    }

    /**
     * Runs from the first onResume: when a route is started it navigates to the tracker with the
     * stored super trip id, unless the tracker is already the current destination, which avoids
     * stacking a second copy.
     */
    private fun trackOpenedRoute() {
        if (routeSessionManager.isStartedRoute) {
            val args = TrackerFragmentArgs(routeSessionManager.superTripId).toBundle()
            val actionBundle = TrackerFragmentArgs(routeSessionManager.superTripId).toBundle()

            val currentDestination = navController.currentDestination
            if (currentDestination?.id != R.id.trackerFragment) {
                navController.navigate(R.id.openStartedRoute, actionBundle)
            }
        }
    }

    /**
     * Compares the build number written in the code with the remote minimum; a remote value of 120
     * exceeds 117, so UpdateAppActivity starts and this activity finishes, while equal or lower
     * values do nothing.
     */
    private fun checkAppVersion() {
        val minimumAppVersion = remoteConfig.passengerMinimumAppVersion
        // Version code of this build
        val actualAppVersion = 117L

        if (actualAppVersion < minimumAppVersion) {
            Intent(this, UpdateAppActivity::class.java).apply {
                startActivity(this)

                // finish only schedules closing, so the rest of onCreate still runs and the layout
                // and navigation are still set up.
                finish()
            }
        }
    }

    /**
     * Registers "default_channel", which Android 8.0 and later need before notifications on it can
     * appear; calling again with the same id does not add a second channel.
     */
    private fun createNotificationChannel2() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.default_channel_name)
            val description = getString(R.string.default_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("default_channel",
                name,
                importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun registerPreferenceListener() {
        sessionManager.preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Fetches a device token on GlobalScope, outside the activity lifecycle; only a Result.Success
     * replaces the session token, and any other result leaves the stored one unchanged.
     */
    private fun renewToken() {
        if (sessionManager.isLoggedIn) {
            GlobalScope.launch {
                val result = tokenRepository.getDeviceToken()
                if (result is Result.Success) {
                    sessionManager.token = result.data as String
                }
            }
        }
    }

    /**
     * Locked closed, the drawer stays shut and the edge swipe cannot open it; unlockDrawer
     * restores normal opening.
     */
    protected fun lockDrawer() {
        findViewById<DrawerLayout>(R.id.drawerLayout)!!
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    protected fun unlockDrawer() {
        findViewById<DrawerLayout>(R.id.drawerLayout)!!
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Binds the NavigationView's first header view, so its layout must declare a header. Tapping
     * the suggestions text hands control to the subclass through onNotificationTapped.
     */
    private fun setupDrawerHeader() {
        val headerView: NavDrawerHeaderBinding = NavDrawerHeaderBinding.bind(findViewById<NavigationView>(R.id.drawerNavigationView)!!.getHeaderView(0))

        headerView.tvUserName.text = sessionManager.getFullName()
        headerView.tvUserEmail.text = sessionManager.getEmail()
        headerView.ivUserPhoto.setUserPhoto(sessionManager.getFullName(), sessionManager.getPhotoUrl())

        findViewById<AppCompatTextView>(R.id.tv_suggestions)!!.setOnClickListener {
            onNotificationTapped()
        }
    }

    /**
     * Needs setContentView and setSupportActionBar to have run first, because the nav host is
     * looked up in the layout and setupActionBarWithNavController drives the support action bar.
     */
    private fun setupNavigation() {
        navController = (supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment).navController

        // The three bottom-bar destinations are top level, so on them the toolbar shows the drawer
        // icon that opens this drawer layout instead of an up arrow. The fallback listener returns
        // false, so an up press Navigation cannot handle falls through to super in
        // onSupportNavigateUp.
        appBarConfiguration = AppBarConfiguration.Builder(
            arrayOf(
                R.id.actionSchedule,
                R.id.actionPayment,
                R.id.actionNotification
            ).toSet()
        )
                .setOpenableLayout(findViewById<DrawerLayout>(R.id.drawerLayout)!!)
                .setFallbackOnNavigateUpListener { false }
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.setupWithNavController(navController)
        findViewById<NavigationView>(R.id.drawerNavigationView)!!.setupWithNavController(navController)

        // Subclasses receive the controller only after the action bar, bottom bar and drawer are
        // all wired to it.
        bindNavController(navController)
    }

    abstract fun bindNavController(navController: NavController)

    /**
     * Slides the bar down by its own height from activity_bottom_bar_height so it leaves the
     * screen, and drops the container's bottom margin to 0 at once so content fills the freed
     * space while the bar animates.
     */
    protected fun hideBottomBar() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!

        val offsetDown = resources.getDimension(R.dimen.activity_bottom_bar_height)

        bottomNavigationView
                .animate()
                .translationY(offsetDown)
                .setDuration(animationDuration.toLong())

        // Refresh the bottom margin of the fragment container due to hide BottomBar
        findViewById<FragmentContainerView?>(R.id.mainNavigationFragment)?.let { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            // Reassigning the same params object makes the view request a new layout; without it
            // the changed margin would not be applied.
            view.layoutParams = view.layoutParams
        }
    }

    /**
     * Reverses hideBottomBar: the bar returns to translation 0 and the container margin becomes
     * the bar height truncated to whole pixels (56.7 becomes 56), so content is not drawn under
     * the bar.
     */
    protected fun showBottomBar() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!

        val offsetDown = resources.getDimension(R.dimen.activity_bottom_bar_height)

        bottomNavigationView
                .animate()
                .translationY(0F)
                .setDuration(animationDuration.toLong())

        // Refresh the bottom margin of the fragment container due to show BottomBar
        findViewById<FragmentContainerView?>(R.id.mainNavigationFragment)?.let { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = offsetDown.toInt()
            view.layoutParams = view.layoutParams
        }
    }

    /**
     * The blue background with 4 dp elevation gives a solid toolbar with a shadow; the transparent
     * variant uses 0 dp so no shadow falls on the content behind it.
     */
    protected fun showBlueAppBar() {
        val blueColor = ContextCompat.getColor(this, R.color.lorbelor_blue)
        findViewById<AppBarLayout>(R.id.appbarLayout)!!
                .setBackgroundColor(blueColor)
        findViewById<AppBarLayout>(R.id.appbarLayout)!!.visibility = View.VISIBLE
        ViewCompat.setElevation(
            findViewById<AppBarLayout>(R.id.appbarLayout)!!,
            DimensionUtils.dpToPx(4).toFloat()
        )
    }

    protected fun showTransparentAppBar() {
        val transparentColor = ContextCompat.getColor(this, R.color.transparent)
        findViewById<AppBarLayout>(R.id.appbarLayout)!!
                .setBackgroundColor(transparentColor)
        findViewById<AppBarLayout>(R.id.appbarLayout)!!.visibility = View.VISIBLE
        ViewCompat.setElevation(
            findViewById<AppBarLayout>(R.id.appbarLayout)!!,
            DimensionUtils.dpToPx(0).toFloat()
        )
    }

    /**
     * The layout must exist before the version check and view lookups, and the action bar before
     * setupNavigation. EventBus is registered here, so events can arrive from creation, and
     * onStart skips a second registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        checkAppVersion()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupNavigation()
        setupDrawerHeader()

        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        createNotificationChannel2()
        EventBus.getDefault().register(this)
        registerPreferenceListener()
    }

    override fun onSupportNavigateUp(): Boolean {
        // NavigationUI handles the up press first, opening the drawer on a top-level destination
        // or popping the back stack elsewhere; the default behaviour runs only when it returns
        // false.
        val navigatedUp = NavigationUI.navigateUp(navController, appBarConfiguration)

        return navigatedUp || super.onSupportNavigateUp()
    }

    /**
     * Returning true means the subclass fully handled the push, and then no dialog is shown.
     */
    @Throws(android.app.PendingIntent.CanceledException::class)
    abstract fun handlePushEvent(event: PushEvent): Boolean

    abstract fun onNotificationTapped()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushMessageEvent(pushEvent: PushEvent) {
        // Runs on the main thread; dismissing the dialog left from an earlier push keeps at most
        // one push dialog open.
        alertDialog?.dismiss()
        alertDialog = null

        // Handle push
        if (handlePushEvent(pushEvent)) {
            return
        }

        // TEXT pushes get a plain dialog. DETAIL pushes add a button that fires the push's pending
        // intent, labelled for resending documents when the subtype is DOCUMENTATION_DISAPPROVED.
        // Any other type leaves alertDialog null, so nothing is shown.
        if (pushEvent.type == NotificationType.TEXT) {
            alertDialog = InfoDialog.Builder(this).apply {
                setTitle(pushEvent.title)
                setMessage(pushEvent.message, Gravity.CENTER)
            }.create()
        } else if (pushEvent.type == NotificationType.DETAIL) {
            val positiveTextRes = if (pushEvent.subtype == NotificationSubType.DOCUMENTATION_DISAPPROVED) {
                R.string.resend_documents
            } else {
                R.string.open_detail
            }

            alertDialog = InfoDialog.Builder(this).apply {
                setTitle(pushEvent.title)
                setMessage(pushEvent.message, Gravity.CENTER)
                setPositiveButton(positiveTextRes, Int.MIN_VALUE, Int.MIN_VALUE, {
                    // When the push carries no pending intent, the button does nothing.
                    pushEvent.pendingIntent?.send()
                })
            }.create()
        }

        alertDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerResponseEventReceived(responseError: ServerResponseErrorEvent) {
        // Only the missing-token and invalid-token codes react: a toast, logout, then the launcher
        // in a fresh task, with CLEAR_TASK removing every activity of the old task so back cannot
        // return here. Other codes are ignored.
        when (responseError.error.code) {
            ResponseCodes.HEADER_TOKEN_NOT_FOUND,
            ResponseCodes.INVALID_TOKEN -> {
                Toast.makeText(this, R.string.session_expired, Toast.LENGTH_SHORT).show()

                sessionManager.logout()

                Intent(this, LauncherActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK

                    startActivity(this)

                    finish()
                }
            }
            else -> {}
        }
    }

    /**
     * Restore the state of the Activity
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after onStart and before onResume, so a recreated activity sees the saved flag,
        // which is false after its first resume, and does not renew the token or reopen the route
        // again; a missing key yields true.
        super.onRestoreInstanceState(savedInstanceState)

        if (savedInstanceState != null) {
            // Restore the state from data stored on @onSaveInstanceState
            firstStart = savedInstanceState.getBoolean("firstStartActivity", true)
        }
    }

    /**
     * Manage the first execution of the Activity, renewing the token
     */
    override fun onResume() {
        super.onResume()
        if (firstStart) {
            // The flag is cleared before the work, so later resumes, such as returning from
            // another app, skip both calls.
            firstStart = false

            renewToken()
            // Check if we have opened a route
            trackOpenedRoute()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Preserve the current state of the Activity
        outState.putBoolean("firstStartActivity", firstStart)
    }

    override fun onStart() {
        super.onStart()

        // Re-registers after onStop unregistered; the isRegistered check is needed because
        // onCreate has already registered before the first onStart, and EventBus throws on a
        // second registration.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // While stopped the activity receives no push or token-error events.
        EventBus.getDefault().unregister(this)
    }

}
