/*
 * Builds and caches the app's shared objects, then hands them to the application, activities,
 * fragments and services through nested components that call back into the outer
 * LorbelorComponent. Data flows upward from two OkHttp clients through two Retrofit instances into
 * service interfaces, then into repository-style Api objects. View model factories and the two
 * worker factories receive those Api objects as Provider handles rather than as values. Eleven
 * application-level values are built at most once each, behind a double-checked lock on their own
 * sentinel object; the other values are built again on each request. A caller gets a Builder from
 * builder(), must set an ApplicationContextModule before build(), then calls
 * inject(LorbelorApplication) and asks for activity, fragment and service builders as those start.
 */
package br.com.lorbelor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.di.AccountRepositoryFactory;
import br.com.lorbelor.di.AccountsServiceFactory;
import br.com.lorbelor.di.AlternativeTransportRepositoryFactory;
import br.com.lorbelor.di.AlternativeTransportServiceFactory;
import br.com.lorbelor.di.AnalyticsFactory;
import br.com.lorbelor.di.AuthInterceptorFactory;
import br.com.lorbelor.di.AuthRepositoryFactory;
import br.com.lorbelor.di.AuthServiceFactory;
import br.com.lorbelor.di.GsonFactory;
import br.com.lorbelor.di.LocalStorageFactory;
import br.com.lorbelor.di.LoggingInterceptorFactory;
import br.com.lorbelor.di.MiscRepositoryFactory;
import br.com.lorbelor.di.MiscServiceFactory;
import br.com.lorbelor.di.NetworkModule;
import br.com.lorbelor.di.NotificationRepositoryFactory;
import br.com.lorbelor.di.NotificationServiceFactory;
import br.com.lorbelor.di.OkHttpClientFactory;
import br.com.lorbelor.di.PaymentMethodRepositoryFactory;
import br.com.lorbelor.di.PaymentMethodServiceFactory;
import br.com.lorbelor.di.PreferencesFactory;
import br.com.lorbelor.di.ProfileServiceFactory;
import br.com.lorbelor.di.PromotionRepositoryFactory;
import br.com.lorbelor.di.PromotionsServiceFactory;
import br.com.lorbelor.di.RegistrationRepositoryFactory;
import br.com.lorbelor.di.RegistrationServiceFactory;
import br.com.lorbelor.di.RepositoryMapperModule;
import br.com.lorbelor.di.RetrofitFactory;
import br.com.lorbelor.di.ReviewProviderFactory;
import br.com.lorbelor.di.ReviewServiceFactory;
import br.com.lorbelor.di.ServerOkHttpClientFactory;
import br.com.lorbelor.di.ServerRetrofitFactory;
import br.com.lorbelor.di.ServiceModule;
import br.com.lorbelor.di.SessionManagerFactory;
import br.com.lorbelor.di.StatusProviderFactory;
import br.com.lorbelor.di.StatusServiceFactory;
import br.com.lorbelor.di.TokenAuthenticatorFactory;
import br.com.lorbelor.di.TokenRepositoryFactory;
import br.com.lorbelor.di.TokenServiceFactory;
import br.com.lorbelor.di.TrackerProviderFactory;
import br.com.lorbelor.di.TrackerServiceFactory;
import br.com.lorbelor.di.TripProviderFactory;
import br.com.lorbelor.di.TripServiceFactory;
import br.com.lorbelor.di.UploadProviderFactory;
import br.com.lorbelor.di.UploadServiceFactory;
import br.com.lorbelor.di.UserProfileRepositoryFactory;
import br.com.lorbelor.di.UserProviderFactory;
import br.com.lorbelor.di.UserServiceFactory;
import br.com.lorbelor.network.api.AccountService;
import br.com.lorbelor.network.api.AuthService;
import br.com.lorbelor.network.api.DeviceTokenService;
import br.com.lorbelor.network.api.ImageUploadService;
import br.com.lorbelor.network.api.NotificationService;
import br.com.lorbelor.network.api.PaymentMethodService;
import br.com.lorbelor.network.api.PhoneVerificationService;
import br.com.lorbelor.network.api.PromotionService;
import br.com.lorbelor.network.api.RegistrationService;
import br.com.lorbelor.network.api.ReviewService;
import br.com.lorbelor.network.api.ServiceMarker;
import br.com.lorbelor.network.api.SignUpService;
import br.com.lorbelor.network.api.TrackerService;
import br.com.lorbelor.network.api.TransportService;
import br.com.lorbelor.network.api.TripService;
import br.com.lorbelor.network.api.UserProfileService;
import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.AuthApi;
import br.com.lorbelor.repository.DeviceTokenApi;
import br.com.lorbelor.repository.MiscApi;
import br.com.lorbelor.repository.NotificationApi;
import br.com.lorbelor.repository.PaymentMethodApi;
import br.com.lorbelor.repository.PromotionApi;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.ReviewApi;
import br.com.lorbelor.repository.StatusContract;
import br.com.lorbelor.repository.TrackerApi;
import br.com.lorbelor.repository.TripApi;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserApi;
import br.com.lorbelor.repository.UserProfileApi;
import br.com.lorbelor.service.LocationUpdatesService;
import br.com.lorbelor.service.LocationUpdatesServiceFieldInjector;
import br.com.lorbelor.service.MessagingFieldInjector;
import br.com.lorbelor.service.LorbelorFirebaseMessagingService;
import br.com.lorbelor.ui.AppFieldInjector;
import br.com.lorbelor.ui.BaseFragmentKt;
import br.com.lorbelor.ui.MainActivity;
import br.com.lorbelor.ui.account.AccountEditFragment;
import br.com.lorbelor.ui.account.AccountFragment;
import br.com.lorbelor.ui.account.AccountFragmentFieldInjector;
import br.com.lorbelor.ui.account.AccountViewModelFactory;
import br.com.lorbelor.ui.account.AccountViewModelFactoryProvider;
import br.com.lorbelor.ui.coupon.CouponFragment;
import br.com.lorbelor.ui.coupon.CouponFragmentMembersInjector;
import br.com.lorbelor.ui.coupon.CouponHistoryFragment;
import br.com.lorbelor.ui.coupon.CouponViewModelFactory;
import br.com.lorbelor.ui.coupon.CouponViewModelFactoryCreator;
import br.com.lorbelor.ui.coupon.howitwork.HowCouponWorkFragment;
import br.com.lorbelor.ui.login.AppUnderstandFragment;
import br.com.lorbelor.ui.login.AppUnderstandFragmentFieldInjector;
import br.com.lorbelor.ui.login.LoginFragment;
import br.com.lorbelor.ui.login.LoginFragmentMembersInjector;
import br.com.lorbelor.ui.login.LoginViewModelFactory;
import br.com.lorbelor.ui.login.LoginViewModelFactoryCreator;
import br.com.lorbelor.ui.login.PhoneRegisterFragment;
import br.com.lorbelor.ui.login.PhoneRegisterMembersInjector;
import br.com.lorbelor.ui.login.PhoneValidateFragment;
import br.com.lorbelor.ui.login.PhoneValidateMembersInjector;
import br.com.lorbelor.ui.login.register.UserRegisterFragment;
import br.com.lorbelor.ui.login.register.UserRegisterFragmentMembersInjector;
import br.com.lorbelor.ui.login.register.UserRegisterViewModelFactory;
import br.com.lorbelor.ui.login.register.UserRegisterViewModelFactoryProvider;
import br.com.lorbelor.ui.login.reset.ResetPasswordFragment;
import br.com.lorbelor.ui.login.reset.ResetPasswordFragmentMembersInjector;
import br.com.lorbelor.ui.login.reset.ResetPasswordViewModelFactory;
import br.com.lorbelor.ui.login.reset.ResetPasswordViewModelFactoryProvider;
import br.com.lorbelor.ui.login.validation.UserProfilePhotoFragment;
import br.com.lorbelor.ui.login.validation.UserProfilePhotoFragmentFieldInjector;
import br.com.lorbelor.ui.login.validation.UserValidationDocumentsFragment;
import br.com.lorbelor.ui.login.validation.UserValidationDocumentsFieldInjector;
import br.com.lorbelor.ui.login.validation.UserValidationViewModelFactory;
import br.com.lorbelor.ui.login.validation.UserValidationViewModelFactoryCreator;
import br.com.lorbelor.ui.notification.NotificationFragment;
import br.com.lorbelor.ui.notification.NotificationFragmentFieldInjector;
import br.com.lorbelor.ui.notification.NotificationViewModelFactory;
import br.com.lorbelor.ui.notification.NotificationViewModelFactoryCreator;
import br.com.lorbelor.ui.payment.PaymentCardRegisterFragment;
import br.com.lorbelor.ui.payment.PaymentFragment;
import br.com.lorbelor.ui.payment.PaymentFragmentInjector;
import br.com.lorbelor.ui.payment.PaymentFragmentMembersInjector;
import br.com.lorbelor.ui.payment.PaymentViewModelFactory;
import br.com.lorbelor.ui.payment.PaymentViewModelFactoryCreator;
import br.com.lorbelor.ui.payment.statement.PaymentStatementFragment;
import br.com.lorbelor.ui.payment.statement.PaymentStatementFragmentMembersInjector;
import br.com.lorbelor.ui.payment.statement.PaymentStatementViewModelFactory;
import br.com.lorbelor.ui.payment.statement.PaymentStatementViewModelFactoryCreator;
import br.com.lorbelor.ui.preferences.PreferencesActivity;
import br.com.lorbelor.ui.preferences.PreferencesFragment;
import br.com.lorbelor.ui.preferences.PreferencesViewModelFactory;
import br.com.lorbelor.ui.preferences.PreferencesViewModelFactoryFactory;
import br.com.lorbelor.ui.schedule.ScheduleDetailFragment;
import br.com.lorbelor.ui.schedule.ScheduleDetailFragmentMembersInjector;
import br.com.lorbelor.ui.schedule.ScheduleFragment;
import br.com.lorbelor.ui.schedule.ScheduleFragmentMembersInjector;
import br.com.lorbelor.ui.schedule.ScheduleViewModelFactory;
import br.com.lorbelor.ui.schedule.ScheduleViewModelFactoryCreator;
import br.com.lorbelor.ui.schedule.delete.DeleteTripResumeFragment;
import br.com.lorbelor.ui.schedule.delete.DeleteTripResumeFragmentMembersInjector;
import br.com.lorbelor.ui.schedule.delete.DeleteViewModelFactory;
import br.com.lorbelor.ui.schedule.delete.DeleteViewModelFactoryCreator;
import br.com.lorbelor.ui.schedule.pause.PauseTripFragment;
import br.com.lorbelor.ui.schedule.pause.PauseTripFragmentFirebaseInjector;
import br.com.lorbelor.ui.schedule.pause.PauseTripResumeFragment;
import br.com.lorbelor.ui.schedule.pause.PauseTripResumeFragmentFirebaseInjector;
import br.com.lorbelor.ui.schedule.pause.PauseViewModelFactory;
import br.com.lorbelor.ui.schedule.pause.PauseViewModelFactory_Factory;
import br.com.lorbelor.ui.schedule.pause.PausedDateBottomSheet;
import br.com.lorbelor.ui.schedule.pause.PausedDateBottomSheetMembersInjector;
import br.com.lorbelor.ui.splash.LorbelorInfo;
import br.com.lorbelor.ui.splash.LorbelorInfo2;
import br.com.lorbelor.ui.splash.LorbelorInfo2AnalyticsInjector;
import br.com.lorbelor.ui.splash.LorbelorInfoAnalyticsInjector;
import br.com.lorbelor.ui.tracker.TrackerFragment;
import br.com.lorbelor.ui.tracker.TrackerFragmentFieldInjector;
import br.com.lorbelor.ui.tracker.TrackerViewModelFactory;
import br.com.lorbelor.ui.tracker.TrackerViewModelFactoryProvider;
import br.com.lorbelor.ui.trip.finish.TripFinishFragment;
import br.com.lorbelor.ui.trip.finish.TripFinishFragmentFieldInjector;
import br.com.lorbelor.ui.trip.finish.TripFinishViewModelFactory;
import br.com.lorbelor.ui.trip.finish.TripFinishViewModelFactoryProvider;
import br.com.lorbelor.ui.trip.register.LocationNotAvailableFragment;
import br.com.lorbelor.ui.trip.register.LocationNotAvailableFragmentInjector;
import br.com.lorbelor.ui.trip.register.LocationNotAvailableMapFragment;
import br.com.lorbelor.ui.trip.register.LocationNotAvailableMapFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripConfigureNavigationFragment;
import br.com.lorbelor.ui.trip.register.TripConfigureNavigationFragmentMembersInjector;
import br.com.lorbelor.ui.trip.register.TripConfigureRoutineFragment;
import br.com.lorbelor.ui.trip.register.TripConfigureRoutineFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripConfigureSingleFragment;
import br.com.lorbelor.ui.trip.register.TripConfigureSingleMembersInjector;
import br.com.lorbelor.ui.trip.register.TripCostExplainFragment;
import br.com.lorbelor.ui.trip.register.TripCostExplainMembersInjector;
import br.com.lorbelor.ui.trip.register.TripCostFragment;
import br.com.lorbelor.ui.trip.register.TripCostMembersInjector;
import br.com.lorbelor.ui.trip.register.TripNewRoutineTypeFragment;
import br.com.lorbelor.ui.trip.register.TripNewRoutineTypeFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModelFactory;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModelFactoryCreator;
import br.com.lorbelor.ui.trip.register.TripResumeFragment;
import br.com.lorbelor.ui.trip.register.TripResumeFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripRoutineTypeSelectionFragment;
import br.com.lorbelor.ui.trip.register.TripRoutineTypeSelectionFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripSelectDestinationFragment;
import br.com.lorbelor.ui.trip.register.TripSelectDestinationFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripSpecialArriveConfigureFragment;
import br.com.lorbelor.ui.trip.register.TripSpecialArriveMembersInjector;
import br.com.lorbelor.ui.trip.register.TripSpecialDepartResumeFragment;
import br.com.lorbelor.ui.trip.register.TripTypeSelectionFragment;
import br.com.lorbelor.ui.trip.register.TripTypeSelectionMembersInjector;
import br.com.lorbelor.ui.trip.transport.AlternativeTransportDialog;
import br.com.lorbelor.ui.trip.transport.AlternativeTransportFragmentAnalyticsInjector;
import br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel_Factory;
import br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel_Factory_Factory;
import br.com.lorbelor.worker.DocumentationCheckStatusWorker_Factory;
import br.com.lorbelor.worker.DocumentationCheckStatusWorker_Factory_Factory;
import br.com.lorbelor.worker.DocumentationSendWorker_Factory;
import br.com.lorbelor.worker.DocumentationSendWorker_Factory_Factory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Application-level object graph. A field that starts as a MemoizedSentinel object holds a value built at
 * most once per component. The provider fields are filled on first request. Every other binding is
 * produced again on each call.
 */
public final class LorbelorComponent extends BaseInjectable {
  /**
   * Supplies the Application and Context that every context-based factory here receives; it is the
   * one module a caller must set before Builder.build() will succeed.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Handed to every network factory call: both clients, both interceptors, the authenticator, Gson
   * and both Retrofit instances. The component never replaces it after construction.
   */
  private final NetworkModule networkModule;

  /**
   * First argument to every service factory except TokenServiceFactory, which takes only
   * retrofit().
   */
  private final ServiceModule serviceModule;

  /**
   * First argument to every repository factory except TokenRepositoryFactory, which takes only the
   * token service.
   */
  private final RepositoryMapperModule repositoryMapperModule;

  /**
   * Each of these Object fields starts as its own MemoizedSentinel instance. That instance is also the lock
   * for building its value, so building one value never waits on another.
   */
  private volatile Object userSession = new MemoizedSentinel();

  /**
   * Shared by both clients: okHttpClient() and serverOkHttpClient() read this one instance, so any
   * setting changed on it affects both.
   */
  private volatile Object loggingInterceptor = new MemoizedSentinel();

  /**
   * Also shared by both clients; the first build of this value builds userSession() beneath it.
   */
  private volatile Object authInterceptor = new MemoizedSentinel();

  /**
   * Carries both interceptors but no authenticator; retrofit() is its only consumer.
   */
  private volatile Object serverOkHttpClient = new MemoizedSentinel();

  /**
   * One Gson for both Retrofit instances, so both decode with the same object.
   */
  private volatile Object gson = new MemoizedSentinel();

  /**
   * Retrofit on serverOkHttpClient(); deviceTokenService() is its only user.
   */
  private volatile Object retrofit = new MemoizedSentinel();

  /**
   * Attached only to okHttpClient(); it holds a DeviceTokenApi that was built over retrofit().
   */
  private volatile Object tokenAuthenticator = new MemoizedSentinel();

  /**
   * Carries both interceptors plus tokenAuthenticator(); serverRetrofit() is its only consumer.
   */
  private volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * Base for every service accessor apart from deviceTokenService(), so building any of those
   * services first builds the full stack under okHttpClient().
   */
  private volatile Object serverRetrofit = new MemoizedSentinel();

  /**
   * Handed to MainActivity, TrackerFragment, ScheduleFragment and both services, and to
   * TripFinishViewModelFactory through routeManagerProvider(); all of them get this one object.
   */
  private volatile Object routeManager = new MemoizedSentinel();

  /**
   * LocalStorageFactory.provide() takes no arguments, so building this value never touches another
   * lock or the context.
   */
  private volatile Object appRemoteConfig = new MemoizedSentinel();

  /**
   * Each of these holds a ProviderSwitch, or null before its accessor first runs. The accessor
   * picks the switch index and ProviderSwitch.get() maps that index back to a binding method. This
   * one, index 11, serves the login, preferences and reset-password view model factories.
   */
  private volatile Provider<AuthApi> authApiProvider;

  /**
   * Index 12; shared by the login and trip-register view model factories.
   */
  private volatile Provider<MiscApi> miscApiProvider;

  /**
   * Index 13; only the notification view model factory holds it.
   */
  private volatile Provider<NotificationApi> notificationApiProvider;

  /**
   * Index 14; shared by the payment-statement, payment and schedule view model factories.
   */
  private volatile Provider<AccountApi> accountApiProvider;

  /**
   * Index 15; only the payment view model factory holds it.
   */
  private volatile Provider<PaymentMethodApi> paymentMethodApiProvider;

  /**
   * Index 16; only the tracker view model factory holds it, while LocationUpdatesService gets its
   * TrackerApi by calling trackerApi() directly.
   */
  private volatile Provider<TrackerApi> trackerApiProvider;

  /**
   * Index 17; only the trip-finish view model factory holds it.
   */
  private volatile Provider<ReviewApi> reviewApiProvider;

  /**
   * Index 18; its get() returns the stored routeManager(). With userSessionProvider() it is one of
   * two outer providers whose value is kept in this component.
   */
  private volatile Provider<RouteManager> routeManagerProvider;

  /**
   * Index 19; only the user-register view model factory holds it.
   */
  private volatile Provider<UserApi> userApiProvider;

  /**
   * Index 20; used only by userValidationViewModelFactory(), and it reads the module again on
   * every get().
   */
  private volatile Provider<Context> contextProvider;

  /**
   * Index 1; given to both worker factories and to the account and trip-register view model
   * factories. Every get() repeats the registrationApi() factory calls.
   */
  private volatile Provider<RegistrationApi> registrationApiProvider;

  /**
   * Index 0; its only holder is the worker map built in workerProviders().
   */
  private volatile Provider<DocumentationCheckStatusWorker_Factory> checkStatusWorkerFactoryProvider;

  /**
   * Index 3; shared by sendWorkerFactory() and the account and user-validation view model
   * factories.
   */
  private volatile Provider<UploadApi> uploadApiProvider;

  /**
   * Index 4; sendWorkerFactory() is its only user, while fragments call analytics() directly.
   */
  private volatile Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Index 2; the send worker's entry in workerProviders().
   */
  private volatile Provider<DocumentationSendWorker_Factory> sendWorkerFactoryProvider;

  /**
   * Index 5; get() returns the stored userSession(), so view model factories holding this provider
   * reach the same session object that fragments and services receive.
   */
  private volatile Provider<UserSession> userSessionProvider;

  /**
   * Index 6; used by the account and user-validation view model factories.
   */
  private volatile Provider<UserProfileApi> userProfileApiProvider;

  /**
   * Index 7; used by the account, alternative-transport and trip-finish view model factories.
   */
  private volatile Provider<AlternativeTransportApi> alternativeTransportApiProvider;

  /**
   * Index 8; only couponViewModelFactory() holds it.
   */
  private volatile Provider<PromotionApi> promotionApiProvider;

  /**
   * Index 9; shared by the delete, pause, schedule and trip-register view model factories.
   */
  private volatile Provider<TripApi> tripApiProvider;

  /**
   * Index 10; used by the login and user-register view model factories, and returns the module's
   * Application on each get().
   */
  private volatile Provider<Application> applicationProvider;

  /**
   * Private, so a component comes only from Builder.build(). That method has already made sure all
   * four modules are non-null, and none of these final fields can be null afterwards.
   */
  private LorbelorComponent(
      ApplicationContextModule applicationContextModuleParam,
      NetworkModule networkModuleParam,
      ServiceModule serviceModuleParam,
      RepositoryMapperModule repositoryMapperModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.networkModule = networkModuleParam;
    this.serviceModule = serviceModuleParam;
    this.repositoryMapperModule = repositoryMapperModuleParam;
  }

  /**
   * Each call returns a new, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passing registrationApiProvider() rather than a RegistrationApi means creating the worker
   * factory builds no service or Retrofit object. That work moves to the first get() on the
   * provider.
   */
  private DocumentationCheckStatusWorker_Factory checkStatusWorkerFactory() {
    return DocumentationCheckStatusWorker_Factory_Factory.newInstance(registrationApiProvider());
  }

  /**
   * Service and Api accessors in this class share one shape: a service factory over
   * serverRetrofit() with serviceModule, then a repository factory over that service with
   * repositoryMapperModule. None of them stores its result, so each call repeats both factory
   * calls. Only serverRetrofit() and what lies beneath it is reused.
   */
  private RegistrationService registrationService() {
    return RegistrationServiceFactory.provide(serviceModule, serverRetrofit());
  }

  /**
   * On a cold component the first call builds the whole authenticated stack in one pass.
   * okHttpClient() pulls loggingInterceptor(), authInterceptor() with userSession(), and
   * tokenAuthenticator(), whose chain builds retrofit(), serverOkHttpClient() and gson(). Later
   * calls cost one volatile read.
   */
  private Retrofit serverRetrofit() {
    Object local = serverRetrofit;
    // The field still holds the MemoizedSentinel object it started with, so the value has not been built yet.
    // The lock is taken on that same object and the field is read again inside it. If two threads
    // race here, only one builds the value; the other finds the built value on its re-read.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = serverRetrofit;
        if (local instanceof MemoizedSentinel) {
          // By the time gson() runs here it was already built inside okHttpClient(), through
          // tokenAuthenticator() and retrofit(). This call only reads the field, and both Retrofit
          // instances end up with the same Gson.
          local = ServerRetrofitFactory.provide(networkModule, okHttpClient(), gson());
          // reentrantCheck reads the field again. If a nested call during the build already stored
          // a different value, it throws IllegalStateException rather than keep two instances;
          // with the sentinel still in place it passes and returns the new value.
          DoubleCheck.reentrantCheck(serverRetrofit, local);
          // A volatile write, so any thread that later reads a non-sentinel value here also sees
          // the Retrofit fully built.
          serverRetrofit = (Object) local;
        }
      }
    }
    // The field is assigned only inside the locked branch, so after the first build every read
    // takes the fast path and skips the lock.
    return (Retrofit) local;
  }

  /**
   * This client carries tokenAuthenticator() as well as both interceptors, and every service built
   * on serverRetrofit() uses it. The authenticator reaches its token endpoint through retrofit(),
   * which sits on serverOkHttpClient() and has no authenticator. If deviceTokenService() were
   * moved onto serverRetrofit(), building this client would call back into itself while its field
   * still held its first MemoizedSentinel object. Java locks are re-entrant, so the thread would not block;
   * it would recurse until the stack overflows.
   */
  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // Build order inside this call: loggingInterceptor(), then authInterceptor() with
          // userSession(), then tokenAuthenticator(), whose chain reaches serverOkHttpClient() and
          // reuses the two interceptors just stored. The Context is read from the module each time
          // and not cached.
          local = OkHttpClientFactory.provide(networkModule, loggingInterceptor(), authInterceptor(), tokenAuthenticator(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(okHttpClient, local);
          okHttpClient = (Object) local;
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Leaf of the graph: it depends only on networkModule, so building it takes no lock beyond its
   * own.
   */
  private HttpLoggingInterceptor loggingInterceptor() {
    Object local = loggingInterceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = loggingInterceptor;
        if (local instanceof MemoizedSentinel) {
          local = LoggingInterceptorFactory.provide(networkModule);
          DoubleCheck.reentrantCheck(loggingInterceptor, local);
          loggingInterceptor = (Object) local;
        }
      }
    }
    return (HttpLoggingInterceptor) local;
  }

  private Interceptor authInterceptor() {
    Object local = authInterceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authInterceptor;
        if (local instanceof MemoizedSentinel) {
          // userSession() is resolved while this lock is held. The session's build never calls
          // back here, so these two locks are always taken in this order.
          local = AuthInterceptorFactory.provide(networkModule, userSession());
          DoubleCheck.reentrantCheck(authInterceptor, local);
          authInterceptor = (Object) local;
        }
      }
    }
    return (Interceptor) local;
  }

  /**
   * Context-only leaf and the most widely shared value. The application, MainActivity, many
   * fragments, both services, authInterceptor() and tokenAuthenticator() all receive this
   * instance, as do view model factories through userSessionProvider().
   */
  private UserSession userSession() {
    Object local = userSession;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userSession;
        if (local instanceof MemoizedSentinel) {
          local = SessionManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(userSession, local);
          userSession = (Object) local;
        }
      }
    }
    return (UserSession) local;
  }

  private Authenticator tokenAuthenticator() {
    Object local = tokenAuthenticator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tokenAuthenticator;
        if (local instanceof MemoizedSentinel) {
          // deviceTokenApi() is built here and kept by the authenticator. MainActivity and the
          // messaging service make their own deviceTokenApi() calls later, over the same cached
          // retrofit().
          local = TokenAuthenticatorFactory.provide(networkModule, deviceTokenApi(), userSession());
          DoubleCheck.reentrantCheck(tokenAuthenticator, local);
          tokenAuthenticator = (Object) local;
        }
      }
    }
    return (Authenticator) local;
  }

  /**
   * Not stored; each call repeats TokenServiceFactory and TokenRepositoryFactory over the cached
   * retrofit(). tokenAuthenticator() keeps the instance from its own call.
   */
  private DeviceTokenApi deviceTokenApi() {
    return TokenRepositoryFactory.provide(deviceTokenService());
  }

  /**
   * The only service built on retrofit(), whose client carries no authenticator.
   */
  private DeviceTokenService deviceTokenService() {
    return TokenServiceFactory.provide(retrofit());
  }

  private Retrofit retrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // Neither serverOkHttpClient() nor gson() reaches okHttpClient(). That lets this build
          // finish while okHttpClient()'s own build, further up the stack, is still waiting on the
          // authenticator.
          local = RetrofitFactory.provide(networkModule, serverOkHttpClient(), gson());
          DoubleCheck.reentrantCheck(retrofit, local);
          retrofit = (Object) local;
        }
      }
    }
    return (Retrofit) local;
  }

  private OkHttpClient serverOkHttpClient() {
    Object local = serverOkHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = serverOkHttpClient;
        if (local instanceof MemoizedSentinel) {
          // When reached through okHttpClient(), both interceptors are already stored and this
          // only reads them. When the messaging service's deviceTokenApi() call reaches retrofit()
          // on a cold component, this call builds them instead.
          local = ServerOkHttpClientFactory.provide(networkModule, loggingInterceptor(), authInterceptor());
          DoubleCheck.reentrantCheck(serverOkHttpClient, local);
          serverOkHttpClient = (Object) local;
        }
      }
    }
    return (OkHttpClient) local;
  }

  private Gson gson() {
    Object local = gson;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gson;
        if (local instanceof MemoizedSentinel) {
          // Depends only on networkModule; in the usual order it is first built through
          // retrofit().
          local = GsonFactory.provide(networkModule);
          DoubleCheck.reentrantCheck(gson, local);
          gson = (Object) local;
        }
      }
    }
    return (Gson) local;
  }

  /**
   * Case 3 of ProviderSwitch calls this, so every get() on uploadApiProvider() repeats both
   * factory calls.
   */
  private UploadApi uploadApi() {
    return UploadProviderFactory.provide(repositoryMapperModule, imageUploadService());
  }

  private ImageUploadService imageUploadService() {
    return UploadServiceFactory.provide(serviceModule, serverRetrofit());
  }

  /**
   * All three inputs are providers, so creating this factory builds no Api and no analytics
   * object. Each is produced only when get() is called on its provider.
   */
  private DocumentationSendWorker_Factory sendWorkerFactory() {
    return DocumentationSendWorker_Factory_Factory.newInstance(uploadApiProvider(), registrationApiProvider(), analyticsProvider());
  }

  /**
   * Set without a lock: two threads racing here may each create a ProviderSwitch(4), and the later
   * write wins. Both instances behave the same because a switch holds nothing but its index. The
   * same holds for every lazy provider accessor in this class.
   */
  private Provider<FirebaseAnalytics> analyticsProvider() {
    Provider<FirebaseAnalytics> local = analyticsProvider;
    if (local == null) {
      local = new ProviderSwitch<FirebaseAnalytics>(4);
      analyticsProvider = local;
    }
    return local;
  }

  private Provider<RegistrationApi> registrationApiProvider() {
    Provider<RegistrationApi> local = registrationApiProvider;
    if (local == null) {
      local = new ProviderSwitch<RegistrationApi>(1);
      registrationApiProvider = local;
    }
    return local;
  }

  /**
   * Not cached here: every fragment injection and every get() on analyticsProvider() calls
   * AnalyticsFactory.provide with the context again. Whether those calls share one object depends
   * on that factory.
   */
  private FirebaseAnalytics analytics() {
    return AnalyticsFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private Provider<UploadApi> uploadApiProvider() {
    Provider<UploadApi> local = uploadApiProvider;
    if (local == null) {
      local = new ProviderSwitch<UploadApi>(3);
      uploadApiProvider = local;
    }
    return local;
  }

  /**
   * A new HiltWorkerFactory over a new map on each call; injectApplication() is its only caller
   * here.
   */
  private HiltWorkerFactory workerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerProviders());
  }

  // Workers are looked up by their class name.
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerProviders(
      ) {
    // Nothing ties these key strings to the worker classes, so a renamed or moved worker needs its
    // key changed here. The raw (Provider) casts store providers typed to the concrete worker
    // factories under the wildcard value type. The value type goes unchecked here, and a mismatch
    // would surface as a ClassCastException when the entry is used. ImmutableMap.of throws
    // IllegalArgumentException on duplicate keys.
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("br.com.lorbelor.worker.DocumentationCheckStatusWorker", (Provider) checkStatusWorkerFactoryProvider(), "br.com.lorbelor.worker.DocumentationSendWorker", (Provider) sendWorkerFactoryProvider());
  }

  private Provider<DocumentationCheckStatusWorker_Factory> checkStatusWorkerFactoryProvider(
      ) {
    Provider<DocumentationCheckStatusWorker_Factory> local = checkStatusWorkerFactoryProvider;
    if (local == null) {
      local = new ProviderSwitch<DocumentationCheckStatusWorker_Factory>(0);
      checkStatusWorkerFactoryProvider = local;
    }
    return local;
  }

  private Provider<DocumentationSendWorker_Factory> sendWorkerFactoryProvider(
      ) {
    Provider<DocumentationSendWorker_Factory> local = sendWorkerFactoryProvider;
    if (local == null) {
      local = new ProviderSwitch<DocumentationSendWorker_Factory>(2);
      sendWorkerFactoryProvider = local;
    }
    return local;
  }

  private Provider<PaymentMethodApi> paymentMethodApiProvider(
      ) {
    Provider<PaymentMethodApi> local = paymentMethodApiProvider;
    if (local == null) {
      local = new ProviderSwitch<PaymentMethodApi>(15);
      paymentMethodApiProvider = local;
    }
    return local;
  }

  private Provider<UserApi> userApiProvider() {
    Provider<UserApi> local = userApiProvider;
    if (local == null) {
      local = new ProviderSwitch<UserApi>(19);
      userApiProvider = local;
    }
    return local;
  }

  private Provider<Context> contextProvider() {
    Provider<Context> local = contextProvider;
    if (local == null) {
      local = new ProviderSwitch<Context>(20);
      contextProvider = local;
    }
    return local;
  }

  private Provider<UserSession> userSessionProvider() {
    Provider<UserSession> local = userSessionProvider;
    if (local == null) {
      local = new ProviderSwitch<UserSession>(5);
      userSessionProvider = local;
    }
    return local;
  }

  private Provider<UserProfileApi> userProfileApiProvider(
      ) {
    Provider<UserProfileApi> local = userProfileApiProvider;
    if (local == null) {
      local = new ProviderSwitch<UserProfileApi>(6);
      userProfileApiProvider = local;
    }
    return local;
  }

  private Provider<AlternativeTransportApi> alternativeTransportApiProvider(
      ) {
    Provider<AlternativeTransportApi> local = alternativeTransportApiProvider;
    if (local == null) {
      local = new ProviderSwitch<AlternativeTransportApi>(7);
      alternativeTransportApiProvider = local;
    }
    return local;
  }

  private Provider<PromotionApi> promotionApiProvider() {
    Provider<PromotionApi> local = promotionApiProvider;
    if (local == null) {
      local = new ProviderSwitch<PromotionApi>(8);
      promotionApiProvider = local;
    }
    return local;
  }

  private Provider<TripApi> tripApiProvider() {
    Provider<TripApi> local = tripApiProvider;
    if (local == null) {
      local = new ProviderSwitch<TripApi>(9);
      tripApiProvider = local;
    }
    return local;
  }

  private Provider<Application> applicationProvider() {
    Provider<Application> local = applicationProvider;
    if (local == null) {
      local = new ProviderSwitch<Application>(10);
      applicationProvider = local;
    }
    return local;
  }

  private Provider<AuthApi> authApiProvider() {
    Provider<AuthApi> local = authApiProvider;
    if (local == null) {
      local = new ProviderSwitch<AuthApi>(11);
      authApiProvider = local;
    }
    return local;
  }

  private Provider<MiscApi> miscApiProvider() {
    Provider<MiscApi> local = miscApiProvider;
    if (local == null) {
      local = new ProviderSwitch<MiscApi>(12);
      miscApiProvider = local;
    }
    return local;
  }

  private Provider<NotificationApi> notificationApiProvider(
      ) {
    Provider<NotificationApi> local = notificationApiProvider;
    if (local == null) {
      local = new ProviderSwitch<NotificationApi>(13);
      notificationApiProvider = local;
    }
    return local;
  }

  private Provider<AccountApi> accountApiProvider() {
    Provider<AccountApi> local = accountApiProvider;
    if (local == null) {
      local = new ProviderSwitch<AccountApi>(14);
      accountApiProvider = local;
    }
    return local;
  }

  private Provider<TrackerApi> trackerApiProvider() {
    Provider<TrackerApi> local = trackerApiProvider;
    if (local == null) {
      local = new ProviderSwitch<TrackerApi>(16);
      trackerApiProvider = local;
    }
    return local;
  }

  /**
   * Feeds userApi(), the binding behind index 19.
   */
  private SignUpService signUpService() {
    return UserServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private AuthService authService() {
    return AuthServiceFactory.provide(serviceModule, serverRetrofit());
  }

  /**
   * Feeds miscApi(), the binding behind index 12.
   */
  private PhoneVerificationService miscService() {
    return MiscServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private Provider<ReviewApi> reviewApiProvider() {
    Provider<ReviewApi> local = reviewApiProvider;
    if (local == null) {
      local = new ProviderSwitch<ReviewApi>(17);
      reviewApiProvider = local;
    }
    return local;
  }

  private Provider<RouteManager> routeManagerProvider() {
    Provider<RouteManager> local = routeManagerProvider;
    if (local == null) {
      local = new ProviderSwitch<RouteManager>(18);
      routeManagerProvider = local;
    }
    return local;
  }

  /**
   * Same locked re-read as serverRetrofit(); the build needs only the context, so it is a leaf.
   */
  private RouteManager routeManager() {
    Object local = routeManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = routeManager;
        if (local instanceof MemoizedSentinel) {
          local = PreferencesFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(routeManager, local);
          routeManager = (Object) local;
        }
      }
    }
    return (RouteManager) local;
  }

  /**
   * A no-argument build, so any screen can touch this value first without pulling in the network
   * stack.
   */
  private AppRemoteConfig appRemoteConfig() {
    Object local = appRemoteConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appRemoteConfig;
        if (local instanceof MemoizedSentinel) {
          local = LocalStorageFactory.provide();
          DoubleCheck.reentrantCheck(appRemoteConfig, local);
          appRemoteConfig = (Object) local;
        }
      }
    }
    return (AppRemoteConfig) local;
  }

  private NotificationService notificationService() {
    return NotificationServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private AccountService accountsService() {
    return AccountsServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private PaymentMethodService paymentMethodService() {
    return PaymentMethodServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private TrackerService trackerService() {
    return TrackerServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private PromotionService promotionService() {
    return PromotionsServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private TripService tripService() {
    return TripServiceFactory.provide(serviceModule, serverRetrofit());
  }

  /**
   * Index 9. The four view model factories that hold tripApiProvider() get a fresh factory call on
   * every get().
   */
  private TripApi tripApi() {
    return TripProviderFactory.provide(repositoryMapperModule, tripService());
  }

  /**
   * Reached two ways: ProviderSwitch case 16 for the tracker view model factory, and a direct call
   * when LocationUpdatesService is injected.
   */
  private TrackerApi trackerApi() {
    return TrackerProviderFactory.provide(repositoryMapperModule, trackerService());
  }

  private AuthApi authApi() {
    return AuthRepositoryFactory.provide(repositoryMapperModule, authService());
  }

  private MiscApi miscApi() {
    return MiscRepositoryFactory.provide(repositoryMapperModule, miscService());
  }

  private NotificationApi notificationApi() {
    return NotificationRepositoryFactory.provide(repositoryMapperModule, notificationService());
  }

  private AccountApi accountApi() {
    return AccountRepositoryFactory.provide(repositoryMapperModule, accountsService());
  }

  private ReviewService reviewService() {
    return ReviewServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private ReviewApi reviewApi() {
    return ReviewProviderFactory.provide(repositoryMapperModule, reviewService());
  }

  /**
   * Used only when MainActivity is injected, and it is the first call there that reaches
   * serverRetrofit().
   */
  private StatusContract statusProvider() {
    return StatusProviderFactory.provide(repositoryMapperModule, serviceMarker());
  }

  private ServiceMarker serviceMarker() {
    return StatusServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private TransportService transportService() {
    return AlternativeTransportServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private AlternativeTransportApi alternativeTransportApi(
      ) {
    return AlternativeTransportRepositoryFactory.provide(repositoryMapperModule, transportService());
  }

  private RegistrationApi registrationApi() {
    return RegistrationRepositoryFactory.provide(repositoryMapperModule, registrationService());
  }

  private UserApi userApi() {
    return UserProviderFactory.provide(repositoryMapperModule, signUpService());
  }

  private PaymentMethodApi paymentMethodApi() {
    return PaymentMethodRepositoryFactory.provide(repositoryMapperModule, paymentMethodService());
  }

  private UserProfileApi userProfileApi() {
    return UserProfileRepositoryFactory.provide(repositoryMapperModule, profileService());
  }

  private UserProfileService profileService() {
    return ProfileServiceFactory.provide(serviceModule, serverRetrofit());
  }

  private PromotionApi promotionApi() {
    return PromotionRepositoryFactory.provide(repositoryMapperModule, promotionService());
  }

  /**
   * Both values are set on the instance passed in, and that same instance is returned.
   * userSession() builds only the session leaf, and workerFactory() holds providers, so this
   * injection builds no worker factory, Api or network object.
   */
  private LorbelorApplication injectApplication(LorbelorApplication instance) {
    ApplicationFieldInjector.setSessionManager(instance, userSession());
    ApplicationFieldInjector.setWorkerFactory(instance, workerFactory());
    return instance;
  }

  /**
   * A new builder on each call; the service components it builds read their shared values from
   * this instance.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder();
  }

  /**
   * A new builder on each call, and each retained component it builds has its own lifecycle slot.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder();
  }

  /**
   * Entry point for the application; the helper's return value is not needed here.
   */
  @Override
  public void inject(LorbelorApplication lorbelorApplication) {
    injectApplication(lorbelorApplication);
  }

  // Resolves an application-level binding by its index.
  private final class ProviderSwitch<T> implements Provider<T> {
    /**
     * Fixed at construction. Each outer accessor passes its own constant from 0 to 20, and that
     * constant matches one case below.
     */
    private final int switcher;

    ProviderSwitch(int switcherParam) {
      this.switcher = switcherParam;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: userSessionProvider() creates ProviderSwitch(5), and its get() lands on case 5
      // and returns the stored userSession(). tripApiProvider()'s switch (9) calls tripApi()
      // instead and so repeats both factory calls each time. The unchecked cast holds only while
      // each accessor pairs its index with the matching type parameter.
      switch (switcher) {
        case 0:
        return (T) checkStatusWorkerFactory();

        case 1:
        return (T) registrationApi();

        case 2:
        return (T) sendWorkerFactory();

        case 3:
        return (T) uploadApi();

        case 4:
        return (T) analytics();

        case 5:
        return (T) userSession();

        case 6:
        return (T) userProfileApi();

        case 7:
        return (T) alternativeTransportApi();

        case 8:
        return (T) promotionApi();

        case 9:
        return (T) tripApi();

        case 10:
        // Application here and Context in case 20 come straight from the module on every get();
        // nothing is stored for them in this component.
        return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);

        case 11:
        return (T) authApi();

        case 12:
        return (T) miscApi();

        case 13:
        return (T) notificationApi();

        case 14:
        return (T) accountApi();

        case 15:
        return (T) paymentMethodApi();

        case 16:
        return (T) trackerApi();

        case 17:
        return (T) reviewApi();

        case 18:
        return (T) routeManager();

        case 19:
        return (T) userApi();

        case 20:
        return (T) ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);

        // Reached only by an index outside 0 to 20; the AssertionError carries that index.
        default: throw new AssertionError(switcher);
      }
    }
  }

  /**
   * Collects the application context module for a new LorbelorComponent. Each build() returns a
   * separate graph with its own singletons.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    /**
     * Only applicationContextModule has a setter, so this field and the next two stay null until
     * build() fills them.
     */
    private NetworkModule networkModule;

    private ServiceModule serviceModule;

    private RepositoryMapperModule repositoryMapperModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so the error shows here rather than at first
     * use. Calling it twice keeps the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public BaseInjectable build() {
      // Throws IllegalStateException if applicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are written back into the builder. A second build() on the same Builder reuses
      // these module instances while still creating a new component with its own cached values.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (repositoryMapperModule == null) {
        this.repositoryMapperModule = new RepositoryMapperModule();
      }
      // Modules are passed by reference, and the component keeps these exact objects for its whole
      // life.
      return new LorbelorComponent(applicationContextModule, networkModule, serviceModule, repositoryMapperModule);
    }
  }

  /**
   * build() builds a component around the activity most recently passed to activity() or setActivity().
   */
  private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * Null until activity() or setActivity() is called; build() refuses to run while it is null.
     */
    private Activity activity;

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
      setActivity(activity);
      return this;
    }

    /**
     * Throws NullPointerException on null; a later call replaces the stored activity.
     */
    public ActivityComponentBuilder setActivity(Activity activity) {
      Preconditions.checkNotNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public BaseScreen build() {
      // Throws IllegalStateException if no activity was set. Each build() makes a new
      // ActivityComponentImpl, so two calls yield two components with separate view model provider
      // caches.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(activity);
    }
  }

  /**
   * Per-activity component. The view model providers are cached on this instance, so they are not
   * shared across activities. The singletons it injects come from the enclosing LorbelorComponent.
   */
  private final class ActivityComponentImpl extends BaseScreen {
    /**
     * One lazy provider per view model factory, filled like the outer providers. All seventeen
     * feed viewModelFactoryMap(), and their indices 0 to 16 belong to ActivityProviderSwitch, not
     * ProviderSwitch.
     */
    private volatile Provider<AccountViewModelFactory> accountProvider;

    private volatile Provider<AlternativeTransportViewModel_Factory> transportProvider;

    private volatile Provider<CouponViewModelFactory> couponProvider;

    private volatile Provider<DeleteViewModelFactory> deleteProvider;

    private volatile Provider<LoginViewModelFactory> loginProvider;

    private volatile Provider<NotificationViewModelFactory> notificationProvider;

    private volatile Provider<PauseViewModelFactory> pauseProvider;

    private volatile Provider<PaymentStatementViewModelFactory> statementProvider;

    private volatile Provider<PaymentViewModelFactory> paymentProvider;

    private volatile Provider<PreferencesViewModelFactory> preferencesProvider;

    private volatile Provider<ResetPasswordViewModelFactory> resetPasswordProvider;

    private volatile Provider<ScheduleViewModelFactory> scheduleProvider;

    private volatile Provider<TrackerViewModelFactory> trackerProvider;

    private volatile Provider<TripFinishViewModelFactory> tripFinishProvider;

    private volatile Provider<TripRegisterViewModelFactory> tripRegisterProvider;

    private volatile Provider<UserRegisterViewModelFactory> userRegisterProvider;

    private volatile Provider<UserValidationViewModelFactory> userValidationProvider;

    /**
     * Owner passed to the activity-level ViewModelProvider.Factory; fragment components pass their
     * own fragment instead.
     */
    private final Activity activity;

    private ActivityComponentImpl(Activity activityParam) {
      this.activity = activityParam;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // All field work for MainActivity happens in injectMainActivity2().
      injectMainActivity2(mainActivity);
    }

    @Override
    public void inject(PreferencesActivity preferencesActivity) {
    }

    @Override
    public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
      // Each call builds a new factory around a new map through getViewModelFactory(); only the
      // providers inside the map are reused.
      return ImmutableSet.of(getViewModelFactory());
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call. FragmentComponentImpl is an inner class, so every fragment
      // component built from it reads this activity's view model providers.
      return new FragmentComponentBuilder();
    }

    private AccountViewModelFactory accountViewModelFactory() {
      // Receives five providers rather than values. Only userSessionProvider() resolves to a
      // stored object; the other four repeat their factory calls on each get().
      return AccountViewModelFactoryProvider.newInstance(uploadApiProvider(), userSessionProvider(), userProfileApiProvider(), alternativeTransportApiProvider(), registrationApiProvider());
    }

    private AlternativeTransportViewModel_Factory transportViewModelFactory(
        ) {
      return AlternativeTransportViewModel_Factory_Factory.newInstance(alternativeTransportApiProvider(), userSessionProvider());
    }

    private CouponViewModelFactory couponViewModelFactory() {
      return CouponViewModelFactoryCreator.create(promotionApiProvider(), userSessionProvider());
    }

    private DeleteViewModelFactory deleteViewModelFactory() {
      return DeleteViewModelFactoryCreator.newInstance(tripApiProvider());
    }

    private LoginViewModelFactory loginViewModelFactory() {
      // applicationProvider() returns the module's Application and userSessionProvider() the
      // shared session. The two Api providers build anew on each get().
      return LoginViewModelFactoryCreator.newInstance(applicationProvider(), authApiProvider(), miscApiProvider(), userSessionProvider());
    }

    private NotificationViewModelFactory notificationViewModelFactory() {
      return NotificationViewModelFactoryCreator.create(notificationApiProvider());
    }

    private PauseViewModelFactory pauseViewModelFactory() {
      return PauseViewModelFactory_Factory.newInstance(tripApiProvider());
    }

    private PaymentStatementViewModelFactory statementViewModelFactory(
        ) {
      return PaymentStatementViewModelFactoryCreator.newInstance(accountApiProvider());
    }

    private PaymentViewModelFactory paymentViewModelFactory() {
      return PaymentViewModelFactoryCreator.newInstance(paymentMethodApiProvider(), accountApiProvider());
    }

    private PreferencesViewModelFactory preferencesViewModelFactory() {
      return PreferencesViewModelFactoryFactory.create(authApiProvider(), userSessionProvider());
    }

    private ResetPasswordViewModelFactory resetPasswordViewModelFactory() {
      return ResetPasswordViewModelFactoryProvider.newInstance(authApiProvider());
    }

    private ScheduleViewModelFactory scheduleViewModelFactory() {
      return ScheduleViewModelFactoryCreator.newInstance(tripApiProvider(), accountApiProvider());
    }

    private TrackerViewModelFactory trackerViewModelFactory() {
      return TrackerViewModelFactoryProvider.create(trackerApiProvider());
    }

    private TripFinishViewModelFactory tripFinishViewModelFactory() {
      // The only view model factory that takes routeManagerProvider(), which resolves to the
      // stored routeManager().
      return TripFinishViewModelFactoryProvider.create(reviewApiProvider(), alternativeTransportApiProvider(), userSessionProvider(), routeManagerProvider());
    }

    private TripRegisterViewModelFactory tripRegisterViewModelFactory() {
      // miscApiProvider() is shared with loginViewModelFactory(); both resolve through
      // ProviderSwitch case 12.
      return TripRegisterViewModelFactoryCreator.newInstance(tripApiProvider(), miscApiProvider(), registrationApiProvider());
    }

    private UserRegisterViewModelFactory userRegisterViewModelFactory() {
      return UserRegisterViewModelFactoryProvider.newInstance(applicationProvider(), userApiProvider(), userSessionProvider());
    }

    private UserValidationViewModelFactory userValidationViewModelFactory() {
      // The only user of contextProvider(), which reads the Context from the module on each get().
      return UserValidationViewModelFactoryCreator.create(contextProvider(), uploadApiProvider(), userProfileApiProvider(), userSessionProvider());
    }

    // View models are looked up by their class name.
    private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactoryMap(
        ) {
      // The expected size 17 matches the seventeen puts below. build() throws
      // IllegalArgumentException if two puts share a key. With the raw Builder type, value types
      // go unchecked here, so each provider must really yield a ViewModelAssistedFactory. A moved
      // or renamed view model needs its key string changed.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(17);
      builder.put("br.com.lorbelor.ui.account.AccountViewModel", accountViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel", transportViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.coupon.CouponViewModel", couponViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.schedule.delete.DeleteViewModel", deleteViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.login.LoginViewModel", loginViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.notification.NotificationViewModel", notificationViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.schedule.pause.PauseViewModel", pauseViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.payment.statement.PaymentStatementViewModel", statementViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.payment.PaymentViewModel", paymentViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.preferences.PreferencesViewModel", preferencesViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.login.reset.ResetPasswordViewModel", resetPasswordViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.schedule.ScheduleViewModel", scheduleViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.tracker.TrackerViewModel", trackerViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.trip.finish.TripFinishViewModel", tripFinishViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.trip.register.TripRegisterViewModel", tripRegisterViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.login.register.UserRegisterViewModel", userRegisterViewModelFactoryProvider());
      builder.put("br.com.lorbelor.ui.login.validation.UserValidationViewModel", userValidationViewModelFactoryProvider());
      return builder.build();
    }

    /**
     * Same lazy pattern as the outer accessors. Index 0 here selects case 0 of
     * ActivityProviderSwitch, so the activity and outer index ranges are independent.
     */
    private Provider<AccountViewModelFactory> accountViewModelFactoryProvider(
        ) {
      Provider<AccountViewModelFactory> local = accountProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<AccountViewModelFactory>(0);
        accountProvider = local;
      }
      return local;
    }

    private Provider<AlternativeTransportViewModel_Factory> transportViewModelFactoryProvider(
        ) {
      Provider<AlternativeTransportViewModel_Factory> local = transportProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<AlternativeTransportViewModel_Factory>(1);
        transportProvider = local;
      }
      return local;
    }

    private Provider<CouponViewModelFactory> couponViewModelFactoryProvider(
        ) {
      Provider<CouponViewModelFactory> local = couponProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<CouponViewModelFactory>(2);
        couponProvider = local;
      }
      return local;
    }

    private Provider<DeleteViewModelFactory> deleteViewModelFactoryProvider(
        ) {
      Provider<DeleteViewModelFactory> local = deleteProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<DeleteViewModelFactory>(3);
        deleteProvider = local;
      }
      return local;
    }

    private Provider<LoginViewModelFactory> loginViewModelFactoryProvider(
        ) {
      Provider<LoginViewModelFactory> local = loginProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<LoginViewModelFactory>(4);
        loginProvider = local;
      }
      return local;
    }

    private Provider<NotificationViewModelFactory> notificationViewModelFactoryProvider(
        ) {
      Provider<NotificationViewModelFactory> local = notificationProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<NotificationViewModelFactory>(5);
        notificationProvider = local;
      }
      return local;
    }

    private Provider<PauseViewModelFactory> pauseViewModelFactoryProvider(
        ) {
      Provider<PauseViewModelFactory> local = pauseProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<PauseViewModelFactory>(6);
        pauseProvider = local;
      }
      return local;
    }

    private Provider<PaymentStatementViewModelFactory> statementViewModelFactoryProvider(
        ) {
      Provider<PaymentStatementViewModelFactory> local = statementProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<PaymentStatementViewModelFactory>(7);
        statementProvider = local;
      }
      return local;
    }

    private Provider<PaymentViewModelFactory> paymentViewModelFactoryProvider(
        ) {
      Provider<PaymentViewModelFactory> local = paymentProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<PaymentViewModelFactory>(8);
        paymentProvider = local;
      }
      return local;
    }

    private Provider<PreferencesViewModelFactory> preferencesViewModelFactoryProvider(
        ) {
      Provider<PreferencesViewModelFactory> local = preferencesProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<PreferencesViewModelFactory>(9);
        preferencesProvider = local;
      }
      return local;
    }

    private Provider<ResetPasswordViewModelFactory> resetPasswordViewModelFactoryProvider(
        ) {
      Provider<ResetPasswordViewModelFactory> local = resetPasswordProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<ResetPasswordViewModelFactory>(10);
        resetPasswordProvider = local;
      }
      return local;
    }

    private Provider<ScheduleViewModelFactory> scheduleViewModelFactoryProvider(
        ) {
      Provider<ScheduleViewModelFactory> local = scheduleProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<ScheduleViewModelFactory>(11);
        scheduleProvider = local;
      }
      return local;
    }

    private Provider<TrackerViewModelFactory> trackerViewModelFactoryProvider(
        ) {
      Provider<TrackerViewModelFactory> local = trackerProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<TrackerViewModelFactory>(12);
        trackerProvider = local;
      }
      return local;
    }

    private Provider<TripFinishViewModelFactory> tripFinishViewModelFactoryProvider(
        ) {
      Provider<TripFinishViewModelFactory> local = tripFinishProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<TripFinishViewModelFactory>(13);
        tripFinishProvider = local;
      }
      return local;
    }

    private Provider<TripRegisterViewModelFactory> tripRegisterViewModelFactoryProvider(
        ) {
      Provider<TripRegisterViewModelFactory> local = tripRegisterProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<TripRegisterViewModelFactory>(14);
        tripRegisterProvider = local;
      }
      return local;
    }

    private Provider<UserRegisterViewModelFactory> userRegisterViewModelFactoryProvider(
        ) {
      Provider<UserRegisterViewModelFactory> local = userRegisterProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<UserRegisterViewModelFactory>(15);
        userRegisterProvider = local;
      }
      return local;
    }

    private Provider<UserValidationViewModelFactory> userValidationViewModelFactoryProvider(
        ) {
      Provider<UserValidationViewModelFactory> local = userValidationProvider;
      if (local == null) {
        local = new ActivityProviderSwitch<UserValidationViewModelFactory>(16);
        userValidationProvider = local;
      }
      return local;
    }

    /**
     * Combines this activity, the module's Application and a freshly built map; the fragment
     * version differs only in the owner it passes.
     */
    private ViewModelProvider.Factory getViewModelFactory() {
      return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), viewModelFactoryMap());
    }

    /**
     * userSession(), routeManager() and appRemoteConfig() are the component-wide instances, while
     * statusProvider() and deviceTokenApi() are built per call. statusProvider() goes through
     * serverRetrofit(), so on a cold component injecting MainActivity builds the whole
     * authenticated network stack.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      AppFieldInjector.injectSessionManager(instance, userSession());
      AppFieldInjector.injectRouteSessionManager(instance, routeManager());
      AppFieldInjector.injectAppRepository(instance, statusProvider());
      AppFieldInjector.injectTokenRepository(instance, deviceTokenApi());
      AppFieldInjector.injectRemoteConfig(instance, appRemoteConfig());
      return instance;
    }

    /**
     * build() builds a component around the fragment most recently passed to fragment() or setFragment().
     */
    private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      /**
       * Null until fragment() or setFragment() is called; build() refuses to run while it is null.
       */
      private Fragment fragment;

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
        setFragment(fragment);
        return this;
      }

      @Override
      public BaseScreenContract build() {
        // Throws IllegalStateException if no fragment was set; each build() returns a new
        // FragmentComponentImpl.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(fragment);
      }

      public FragmentComponentBuilder setFragment(Fragment fragment) {
        // Throws NullPointerException on null; a later call replaces the stored fragment.
        Preconditions.checkNotNull(fragment);
        this.fragment = fragment;
        return this;
      }
    }

    /**
     * Per-fragment component with no caches of its own. Every value it injects comes from the
     * outer LorbelorComponent, and every view model provider comes from the enclosing
     * ActivityComponentImpl.
     */
    private final class FragmentComponentImpl extends BaseScreenContract {
      /**
       * Owner passed to the fragment-level view model factory.
       */
      private final Fragment fragment;

      private FragmentComponentImpl(Fragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      @Override
      public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
        // Uses the activity's provider map, so a fragment and its activity resolve a given view
        // model through the same provider instances.
        return ImmutableSet.of(getViewModelFactory());
      }

      @Override
      public void inject(LorbelorInfo2 lorbelorInfo2) {
        injectLorbelorInfo2(lorbelorInfo2);
      }

      @Override
      public void inject(LorbelorInfo lorbelorInfo) {
        injectLorbelorInfo(lorbelorInfo);
      }

      @Override
      public void injectLoginFragment(LoginFragment loginFragment) {
        injectLoginFragment2(loginFragment);
      }

      @Override
      public void injectNotificationFragment(NotificationFragment notificationFragment) {
        injectNotificationFragment2(notificationFragment);
      }

      @Override
      public void injectPhoneRegisterFragment(PhoneRegisterFragment phoneRegisterFragment) {
        injectPhoneRegisterFragment2(phoneRegisterFragment);
      }

      @Override
      public void injectUserValidationDocumentsFragment(UserValidationDocumentsFragment userValidationDocumentsFragment) {
        injectUserValidationDocumentsFragment2(userValidationDocumentsFragment);
      }

      @Override
      public void injectPhoneValidateFragment(PhoneValidateFragment phoneValidateFragment) {
        injectPhoneValidateFragment2(phoneValidateFragment);
      }

      @Override
      public void injectUserRegisterFragment(UserRegisterFragment userRegisterFragment) {
        injectUserRegisterFragment2(userRegisterFragment);
      }

      @Override
      public void injectUserProfilePhotoFragment(UserProfilePhotoFragment userProfilePhotoFragment) {
        injectUserProfilePhotoFragment2(userProfilePhotoFragment);
      }

      @Override
      public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
        injectResetPasswordFragment2(resetPasswordFragment);
      }

      @Override
      public void inject(AppUnderstandFragment appUnderstandFragment) {
        injectAppUnderstandFragment(appUnderstandFragment);
      }

      @Override
      public void injectScheduleFragment(ScheduleFragment scheduleFragment) {
        injectScheduleFragment2(scheduleFragment);
      }

      @Override
      public void injectCouponFragment(CouponFragment couponFragment) {
        injectCouponFragment2(couponFragment);
      }

      @Override
      public void inject(HowCouponWorkFragment howCouponWorkFragment) {
        injectHowCouponWorkFragment(howCouponWorkFragment);
      }

      @Override
      public void injectCouponHistoryFragment(CouponHistoryFragment couponHistoryFragment) {
        injectCouponHistoryFragment2(couponHistoryFragment);
      }

      @Override
      public void inject(PaymentCardRegisterFragment paymentCardRegisterFragment) {
        injectPaymentCardRegisterFragment(paymentCardRegisterFragment);
      }

      @Override
      public void injectFragment(PaymentFragment paymentFragment) {
        injectPaymentFragment(paymentFragment);
      }

      @Override
      public void injectFragment(PaymentStatementFragment paymentStatementFragment) {
        injectPaymentStatementFragment(paymentStatementFragment);
      }

      @Override
      public void inject(AccountFragment accountFragment) {
        injectAccountFragment(accountFragment);
      }

      @Override
      public void inject(AccountEditFragment accountEditFragment) {
        injectAccountEditFragment(accountEditFragment);
      }

      @Override
      public void inject(PreferencesFragment preferencesFragment) {
      }

      @Override
      public void injectDeleteTripResumeFragment(DeleteTripResumeFragment deleteTripResumeFragment) {
        injectDeleteTripResumeFragment2(deleteTripResumeFragment);
      }

      @Override
      public void inject(PausedDateBottomSheet pausedDateBottomSheet) {
        injectPausedDateBottomSheet(pausedDateBottomSheet);
      }

      @Override
      public void injectPauseTripResumeFragment(PauseTripResumeFragment pauseTripResumeFragment) {
        injectPauseTripResumeFragment2(pauseTripResumeFragment);
      }

      @Override
      public void injectPauseTripFragment(PauseTripFragment pauseTripFragment) {
        injectPauseTripFragment2(pauseTripFragment);
      }

      @Override
      public void injectTrackerFragment(TrackerFragment trackerFragment) {
        injectTrackerFragment2(trackerFragment);
      }

      @Override
      public void injectScheduleDetailFragment(ScheduleDetailFragment scheduleDetailFragment) {
        injectScheduleDetailFragment2(scheduleDetailFragment);
      }

      @Override
      public void injectTripSelectDestinationFragment(TripSelectDestinationFragment tripSelectDestinationFragment) {
        injectTripSelectDestinationFragment2(tripSelectDestinationFragment);
      }

      @Override
      public void inject(AlternativeTransportDialog alternativeTransportDialog) {
        injectAlternativeTransportDialog(alternativeTransportDialog);
      }

      @Override
      public void inject(TripTypeSelectionFragment tripTypeSelectionFragment) {
        injectTripTypeSelectionFragment(tripTypeSelectionFragment);
      }

      @Override
      public void inject(TripNewRoutineTypeFragment tripNewRoutineTypeFragment) {
        injectTripNewRoutineTypeFragment(tripNewRoutineTypeFragment);
      }

      @Override
      public void inject(TripRoutineTypeSelectionFragment tripRoutineTypeSelectionFragment) {
        injectTripRoutineTypeSelectionFragment(tripRoutineTypeSelectionFragment);
      }

      @Override
      public void injectTripConfigureRoutineFragment(TripConfigureRoutineFragment tripConfigureRoutineFragment) {
        injectTripConfigureRoutineFragment2(tripConfigureRoutineFragment);
      }

      @Override
      public void inject(TripSpecialArriveConfigureFragment tripSpecialArriveConfigureFragment) {
        injectTripSpecialArriveConfigureFragment(tripSpecialArriveConfigureFragment);
      }

      @Override
      public void inject(TripSpecialDepartResumeFragment tripSpecialDepartResumeFragment) {
        injectTripSpecialDepartResumeFragment(tripSpecialDepartResumeFragment);
      }

      @Override
      public void inject(LocationNotAvailableFragment locationNotAvailableFragment) {
        injectLocationNotAvailableFragment(locationNotAvailableFragment);
      }

      @Override
      public void inject(LocationNotAvailableMapFragment locationNotAvailableMapFragment) {
        injectLocationNotAvailableMapFragment(locationNotAvailableMapFragment);
      }

      @Override
      public void inject(TripConfigureSingleFragment tripConfigureSingleFragment) {
        injectTripConfigureSingleFragment(tripConfigureSingleFragment);
      }

      @Override
      public void inject(TripResumeFragment tripResumeFragment) {
        injectTripResumeFragment(tripResumeFragment);
      }

      @Override
      public void inject(TripCostExplainFragment tripCostExplainFragment) {
        injectTripCostExplainFragment(tripCostExplainFragment);
      }

      @Override
      public void inject(TripCostFragment tripCostFragment) {
        injectTripCostFragment(tripCostFragment);
      }

      @Override
      public void injectTripFinishFragment(TripFinishFragment tripFinishFragment) {
        injectTripFinishFragment2(tripFinishFragment);
      }

      @Override
      public void inject(TripConfigureNavigationFragment tripConfigureNavigationFragment) {
        injectTripConfigureNavigationFragment(tripConfigureNavigationFragment);
      }

      private ViewModelProvider.Factory getViewModelFactory(
          ) {
        // Same map as the activity version; only the owner differs, with the fragment passed here
        // instead of the activity.
        return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), viewModelFactoryMap());
      }

      /**
       * Like most helpers below, this takes a fresh analytics() and the cached appRemoteConfig().
       * It returns the argument itself, and the inject overrides above ignore that return value.
       */
      private TripSelectDestinationFragment injectTripSelectDestinationFragment2(
          TripSelectDestinationFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        TripSelectDestinationFragmentInjector.injectRemoteConfig(instance, appRemoteConfig());
        return instance;
      }

      private TripConfigureNavigationFragment injectTripConfigureNavigationFragment(
          TripConfigureNavigationFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        TripConfigureNavigationFragmentMembersInjector.injectNavigator(instance, appRemoteConfig());
        return instance;
      }

      private TripConfigureSingleFragment injectTripConfigureSingleFragment(
          TripConfigureSingleFragment instance) {
        // The values from userSession() and appRemoteConfig() are the same objects MainActivity
        // holds, while analytics() is produced for this call.
        TripConfigureSingleMembersInjector.injectAnalytics(instance, analytics());
        TripConfigureSingleMembersInjector.injectViewModelFactory(instance, userSession());
        TripConfigureSingleMembersInjector.injectTripRepository(instance, appRemoteConfig());
        return instance;
      }

      private TripNewRoutineTypeFragment injectTripNewRoutineTypeFragment(
          TripNewRoutineTypeFragment instance) {
        TripNewRoutineTypeFragmentInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private TripRoutineTypeSelectionFragment injectTripRoutineTypeSelectionFragment(
          TripRoutineTypeSelectionFragment instance) {
        TripRoutineTypeSelectionFragmentInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private TripTypeSelectionFragment injectTripTypeSelectionFragment(
          TripTypeSelectionFragment instance) {
        TripTypeSelectionMembersInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private HowCouponWorkFragment injectHowCouponWorkFragment(HowCouponWorkFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        return instance;
      }

      private CouponFragment injectCouponFragment2(CouponFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        CouponFragmentMembersInjector.injectUserSession(instance, userSession());
        return instance;
      }

      private CouponHistoryFragment injectCouponHistoryFragment2(CouponHistoryFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        return instance;
      }

      /**
       * Gets the stored routeManager(), which LocationUpdatesService also receives, so both read
       * one RouteManager instance.
       */
      private TrackerFragment injectTrackerFragment2(TrackerFragment instance) {
        TrackerFragmentFieldInjector.injectAnalytics(instance, analytics());
        TrackerFragmentFieldInjector.injectTripRepository(instance, userSession());
        TrackerFragmentFieldInjector.injectSession(instance, routeManager());
        return instance;
      }

      private TripSpecialArriveConfigureFragment injectTripSpecialArriveConfigureFragment(
          TripSpecialArriveConfigureFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        TripSpecialArriveMembersInjector.injectViewModelFactory(instance, userSession());
        TripSpecialArriveMembersInjector.injectTripRepository(instance, appRemoteConfig());
        return instance;
      }

      private TripSpecialDepartResumeFragment injectTripSpecialDepartResumeFragment(
          TripSpecialDepartResumeFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        return instance;
      }

      private LocationNotAvailableFragment injectLocationNotAvailableFragment(
          LocationNotAvailableFragment instance) {
        LocationNotAvailableFragmentInjector.injectAnalytics(instance, analytics());
        LocationNotAvailableFragmentInjector.injectLocationTracker(instance, userSession());
        return instance;
      }

      private LocationNotAvailableMapFragment injectLocationNotAvailableMapFragment(
          LocationNotAvailableMapFragment instance) {
        LocationNotAvailableMapFragmentInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private ScheduleDetailFragment injectScheduleDetailFragment2(ScheduleDetailFragment instance) {
        ScheduleDetailFragmentMembersInjector.injectFirebaseAnalytics(instance, analytics());
        ScheduleDetailFragmentMembersInjector.injectNavigator(instance, userSession());
        ScheduleDetailFragmentMembersInjector.injectRepository(instance, appRemoteConfig());
        return instance;
      }

      private AppUnderstandFragment injectAppUnderstandFragment(AppUnderstandFragment instance) {
        AppUnderstandFragmentFieldInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private AlternativeTransportDialog injectAlternativeTransportDialog(
          AlternativeTransportDialog instance) {
        AlternativeTransportFragmentAnalyticsInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private PaymentCardRegisterFragment injectPaymentCardRegisterFragment(
          PaymentCardRegisterFragment instance) {
        PaymentFragmentInjector.setAnalytics(instance, analytics());
        PaymentFragmentInjector.setSessionManager(instance, userSession());
        return instance;
      }

      private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
        PaymentFragmentMembersInjector.setFirebaseAnalytics(instance, analytics());
        PaymentFragmentMembersInjector.setPreferences(instance, userSession());
        return instance;
      }

      private PauseTripFragment injectPauseTripFragment2(PauseTripFragment instance) {
        PauseTripFragmentFirebaseInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      /**
       * The only helper here that sets no analytics; it takes just the shared session.
       */
      private PausedDateBottomSheet injectPausedDateBottomSheet(PausedDateBottomSheet instance) {
        PausedDateBottomSheetMembersInjector.injectSessionManager(instance, userSession());
        return instance;
      }

      private PauseTripResumeFragment injectPauseTripResumeFragment2(
          PauseTripResumeFragment instance) {
        PauseTripResumeFragmentFirebaseInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private PaymentStatementFragment injectPaymentStatementFragment(
          PaymentStatementFragment instance) {
        PaymentStatementFragmentMembersInjector.setFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private LoginFragment injectLoginFragment2(LoginFragment instance) {
        LoginFragmentMembersInjector.injectAnalytics(instance, analytics());
        LoginFragmentMembersInjector.injectSession(instance, userSession());
        return instance;
      }

      private LorbelorInfo injectLorbelorInfo(LorbelorInfo instance) {
        LorbelorInfoAnalyticsInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private LorbelorInfo2 injectLorbelorInfo2(LorbelorInfo2 instance) {
        LorbelorInfo2AnalyticsInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment instance) {
        ResetPasswordFragmentMembersInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private PhoneValidateFragment injectPhoneValidateFragment2(PhoneValidateFragment instance) {
        PhoneValidateMembersInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private NotificationFragment injectNotificationFragment2(NotificationFragment instance) {
        NotificationFragmentFieldInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private PhoneRegisterFragment injectPhoneRegisterFragment2(PhoneRegisterFragment instance) {
        PhoneRegisterMembersInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private UserProfilePhotoFragment injectUserProfilePhotoFragment2(
          UserProfilePhotoFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        UserProfilePhotoFragmentFieldInjector.injectField(instance, userSession());
        return instance;
      }

      private UserRegisterFragment injectUserRegisterFragment2(UserRegisterFragment instance) {
        UserRegisterFragmentMembersInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private UserValidationDocumentsFragment injectUserValidationDocumentsFragment2(
          UserValidationDocumentsFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        UserValidationDocumentsFieldInjector.injectField(instance, userSession());
        return instance;
      }

      private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragmentFieldInjector.setAnalytics(instance, analytics());
        AccountFragmentFieldInjector.setPreferences(instance, userSession());
        return instance;
      }

      private AccountEditFragment injectAccountEditFragment(AccountEditFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        return instance;
      }

      private DeleteTripResumeFragment injectDeleteTripResumeFragment2(
          DeleteTripResumeFragment instance) {
        DeleteTripResumeFragmentMembersInjector.injectFirebaseAnalytics(instance, analytics());
        return instance;
      }

      private TripCostFragment injectTripCostFragment(TripCostFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        TripCostMembersInjector.injectViewModelFactory(instance, userSession());
        return instance;
      }

      private TripCostExplainFragment injectTripCostExplainFragment(
          TripCostExplainFragment instance) {
        TripCostExplainMembersInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private ScheduleFragment injectScheduleFragment2(ScheduleFragment instance) {
        // Sets four values, the most of any fragment here. Three of them, userSession(),
        // routeManager() and appRemoteConfig(), are component-wide singletons.
        BaseFragmentKt.setAnalytics(instance, analytics());
        ScheduleFragmentMembersInjector.injectNavigator(instance, userSession());
        ScheduleFragmentMembersInjector.injectViewModelFactory(instance, routeManager());
        ScheduleFragmentMembersInjector.injectSessionManager(instance, appRemoteConfig());
        return instance;
      }

      private TripConfigureRoutineFragment injectTripConfigureRoutineFragment2(
          TripConfigureRoutineFragment instance) {
        TripConfigureRoutineFragmentInjector.injectFirebaseAnalytics(instance, analytics());
        TripConfigureRoutineFragmentInjector.injectSessionManager(instance, userSession());
        TripConfigureRoutineFragmentInjector.injectRemoteConfig(instance, appRemoteConfig());
        return instance;
      }

      private TripResumeFragment injectTripResumeFragment(TripResumeFragment instance) {
        TripResumeFragmentInjector.injectAnalytics(instance, analytics());
        return instance;
      }

      private TripFinishFragment injectTripFinishFragment2(TripFinishFragment instance) {
        BaseFragmentKt.setAnalytics(instance, analytics());
        // The session set here is the same object the view model factories reach through
        // userSessionProvider().
        TripFinishFragmentFieldInjector.injectRepository(instance, userSession());
        return instance;
      }
    }

    // Resolves a view model factory binding by its index.
    private final class ActivityProviderSwitch<T> implements Provider<T> {
      /**
       * Fixed at construction, from 0 to 16, by the accessor that created this switch.
       */
      private final int switcher;

      ActivityProviderSwitch(int switcherParam) {
        this.switcher = switcherParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unlike ProviderSwitch, no case here returns a stored value. Every get() calls a method
        // that asks its creator again, so the view model factory objects are never kept in this
        // component.
        switch (switcher) {
          case 0: // br.com.lorbelor.ui.account.AccountViewModelFactory
          return (T) accountViewModelFactory();

          case 1: // br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel_Factory
          return (T) transportViewModelFactory();

          case 2: // br.com.lorbelor.ui.coupon.CouponViewModelFactory
          return (T) couponViewModelFactory();

          case 3: // br.com.lorbelor.ui.schedule.delete.DeleteViewModelFactory
          return (T) deleteViewModelFactory();

          case 4: // br.com.lorbelor.ui.login.LoginViewModelFactory
          return (T) loginViewModelFactory();

          case 5: // br.com.lorbelor.ui.notification.NotificationViewModelFactory
          return (T) notificationViewModelFactory();

          case 6: // br.com.lorbelor.ui.schedule.pause.PauseViewModelFactory
          return (T) pauseViewModelFactory();

          case 7: // br.com.lorbelor.ui.payment.statement.PaymentStatementViewModelFactory
          return (T) statementViewModelFactory();

          case 8: // br.com.lorbelor.ui.payment.PaymentViewModelFactory
          return (T) paymentViewModelFactory();

          case 9: // br.com.lorbelor.ui.preferences.PreferencesViewModelFactory
          return (T) preferencesViewModelFactory();

          case 10: // br.com.lorbelor.ui.login.reset.ResetPasswordViewModelFactory
          return (T) resetPasswordViewModelFactory();

          case 11: // br.com.lorbelor.ui.schedule.ScheduleViewModelFactory
          return (T) scheduleViewModelFactory();

          case 12: // br.com.lorbelor.ui.tracker.TrackerViewModelFactory
          return (T) trackerViewModelFactory();

          case 13: // br.com.lorbelor.ui.trip.finish.TripFinishViewModelFactory
          return (T) tripFinishViewModelFactory();

          case 14: // br.com.lorbelor.ui.trip.register.TripRegisterViewModelFactory
          return (T) tripRegisterViewModelFactory();

          case 15: // br.com.lorbelor.ui.login.register.UserRegisterViewModelFactory
          return (T) userRegisterViewModelFactory();

          case 16: // br.com.lorbelor.ui.login.validation.UserValidationViewModelFactory
          return (T) userValidationViewModelFactory();

          // Reached only by an index outside 0 to 16; the AssertionError carries that index.
          default: throw new AssertionError(switcher);
        }
      }
    }
  }

  /**
   * Takes no inputs; each build() yields a new retained component with its own lifecycle slot.
   */
  private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public BaseComponent build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * retainedLifecycle is built once per instance, with the same locked re-read as
   * serverRetrofit(). activityComponentBuilder() hands out a new activity builder on every call.
   */
  private final class ActivityRetainedComponentImpl extends BaseComponent {
    /**
     * Each retained component has its own sentinel and lock, so two retained components never wait
     * on each other here.
     */
    private volatile Object retainedLifecycle = new MemoizedSentinel();

    private Object getRetainedLifecycle() {
      Object local = retainedLifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = retainedLifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(retainedLifecycle, local);
            retainedLifecycle = (Object) local;
          }
        }
      }
      return (Object) local;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // ActivityComponentBuilder is a member of LorbelorComponent, not of this class. The activity
      // components it builds therefore hold no link to this retained component or its lifecycle.
      return new ActivityComponentBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The value built by ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() is cast here; this is the only place it is read.
      return ((ActivityRetainedLifecycle) getRetainedLifecycle());
    }
  }

  /**
   * build() builds a component for the service most recently passed to service() or setService().
   */
  private final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Null until service() or setService() is called; build() refuses to run while it is null.
     */
    private Service service;

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service) {
      setService(service);
      return this;
    }

    @Override
    public BaseService build() {
      // Throws IllegalStateException if no service was set; each build() returns a new
      // ServiceComponentImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(service);
    }

    public ServiceComponentBuilder setService(Service service) {
      // Throws NullPointerException on null; a later call replaces the stored service.
      Preconditions.checkNotNull(service);
      this.service = service;
      return this;
    }
  }

  private final class ServiceComponentImpl extends BaseService {
    /**
     * The service argument is not stored, and nothing this component injects depends on which
     * service it was built for.
     */
    private ServiceComponentImpl(Service serviceParam) {
    }

    @Override
    public void inject(LorbelorFirebaseMessagingService lorbelorFirebaseMessagingService) {
      injectMessagingService(lorbelorFirebaseMessagingService);
    }

    @Override
    public void inject(LocationUpdatesService locationUpdatesService) {
      injectLocationUpdatesService(locationUpdatesService);
    }

    private LorbelorFirebaseMessagingService injectMessagingService(
        LorbelorFirebaseMessagingService instance) {
      // routeManager() and userSession() are the same instances MainActivity and the fragments
      // get. deviceTokenApi() is built for this call over the cached retrofit(), and on a cold
      // component that call builds retrofit() and serverOkHttpClient().
      MessagingFieldInjector.injectStatusField(instance, routeManager());
      MessagingFieldInjector.injectUserField(instance, userSession());
      MessagingFieldInjector.injectDeviceTokenField(instance, deviceTokenApi());
      return instance;
    }

    private LocationUpdatesService injectLocationUpdatesService(
        LocationUpdatesService instance) {
      LocationUpdatesServiceFieldInjector.injectUserField(instance, userSession());
      LocationUpdatesServiceFieldInjector.injectStatusField(instance, routeManager());
      // trackerApi() is called directly, not through trackerApiProvider(), so the service keeps
      // the one TrackerApi built when it was injected.
      LocationUpdatesServiceFieldInjector.injectTrackerField(instance, trackerApi());
      return instance;
    }
  }
}
