/*
 * Declares one fragment-scoped component type for all of the app's screens. A single abstract
 * class takes on the injector or component interface of each fragment group: account, coupon,
 * login, registration, document and photo validation, notification, payment, preferences,
 * schedule, pause and delete, splash info, tracker, trip registration and finish, and alternative
 * transport. Hilt's FragmentComponent, the fragment ViewModel-factory entry point and
 * GeneratedComponent sit on the same type, so one component object can serve every one of these
 * roles at once.
 */
package br.com.lorbelor;

import br.com.lorbelor.ui.account.AccountEditFragmentInjector;
import br.com.lorbelor.ui.account.AccountFragmentInjector;
import br.com.lorbelor.ui.coupon.CouponFragmentComponent;
import br.com.lorbelor.ui.coupon.CouponHistoryFragmentComponent;
import br.com.lorbelor.ui.coupon.howitwork.HowCouponWorkInjector;
import br.com.lorbelor.ui.login.AppUnderstandFragmentInjector;
import br.com.lorbelor.ui.login.LoginFragmentInjector;
import br.com.lorbelor.ui.login.PhoneRegisterInjector;
import br.com.lorbelor.ui.login.PhoneValidateInjector;
import br.com.lorbelor.ui.login.register.UserRegisterFragmentInjector;
import br.com.lorbelor.ui.login.reset.ResetPasswordFragmentInjector;
import br.com.lorbelor.ui.login.validation.UserProfilePhotoFragmentInjector;
import br.com.lorbelor.ui.login.validation.UserValidationDocumentsInjector;
import br.com.lorbelor.ui.notification.NotificationFragmentInjector;
import br.com.lorbelor.ui.payment.FragmentInjector;
import br.com.lorbelor.ui.payment.PaymentFragmentComponent;
import br.com.lorbelor.ui.payment.statement.PaymentStatementInjector;
import br.com.lorbelor.ui.preferences.PreferencesFragmentInjector;
import br.com.lorbelor.ui.schedule.ScheduleDetailFragmentInjector;
import br.com.lorbelor.ui.schedule.ScheduleFragmentInjector;
import br.com.lorbelor.ui.schedule.delete.DeleteTripResumeFragmentInjector;
import br.com.lorbelor.ui.schedule.pause.PauseTripFragmentInjector;
import br.com.lorbelor.ui.schedule.pause.PauseTripResumeFragmentInjector;
import br.com.lorbelor.ui.schedule.pause.PausedDateBottomSheetComponent;
import br.com.lorbelor.ui.splash.LorbelorInfo2Injector;
import br.com.lorbelor.ui.splash.LorbelorInfoInjector;
import br.com.lorbelor.ui.tracker.TrackerInjector;
import br.com.lorbelor.ui.trip.finish.TripFinishInjector;
import br.com.lorbelor.ui.trip.register.LocationNotAvailableComponent;
import br.com.lorbelor.ui.trip.register.LocationNotAvailableMapComponent;
import br.com.lorbelor.ui.trip.register.TripConfigureNavigationFragmentInjector;
import br.com.lorbelor.ui.trip.register.TripConfigureRoutineInjector;
import br.com.lorbelor.ui.trip.register.TripConfigureSingleInjector;
import br.com.lorbelor.ui.trip.register.TripCostExplainInjector;
import br.com.lorbelor.ui.trip.register.TripCostInjector;
import br.com.lorbelor.ui.trip.register.TripNewRoutineTypeComponent;
import br.com.lorbelor.ui.trip.register.TripResumeComponent;
import br.com.lorbelor.ui.trip.register.TripRoutineTypeSelectionComponent;
import br.com.lorbelor.ui.trip.register.TripSelectDestinationInjector;
import br.com.lorbelor.ui.trip.register.TripSpecialArriveConfigureInjector;
import br.com.lorbelor.ui.trip.register.TripSpecialDepartResumeInjector;
import br.com.lorbelor.ui.trip.register.TripTypeSelectionInjector;
import br.com.lorbelor.ui.trip.transport.AlternativeTransportFragmentComponent;

/**
 * The class body is empty, so a concrete subclass must implement every abstract method of all
 * these interfaces together. A caller reaches one role by casting the component to that interface,
 * as LorbelorBaseApplication does when it casts its component to ApplicationInjector. If a
 * fragment's interface is missing from this list, that cast throws ClassCastException at runtime
 * rather than failing to compile, so a new screen's injector interface has to be added here as
 * well as declared.
 */
public abstract class BaseScreenContract implements AccountEditFragmentInjector, AccountFragmentInjector, CouponFragmentComponent, CouponHistoryFragmentComponent, HowCouponWorkInjector, AppUnderstandFragmentInjector, LoginFragmentInjector, PhoneRegisterInjector, PhoneValidateInjector, UserRegisterFragmentInjector, ResetPasswordFragmentInjector, UserProfilePhotoFragmentInjector, UserValidationDocumentsInjector, NotificationFragmentInjector, FragmentInjector, PaymentFragmentComponent, PaymentStatementInjector, PreferencesFragmentInjector, ScheduleDetailFragmentInjector, ScheduleFragmentInjector, DeleteTripResumeFragmentInjector, PauseTripFragmentInjector, PauseTripResumeFragmentInjector, PausedDateBottomSheetComponent, LorbelorInfo2Injector, LorbelorInfoInjector, TrackerInjector, TripFinishInjector, LocationNotAvailableComponent, LocationNotAvailableMapComponent, TripConfigureNavigationFragmentInjector, TripConfigureRoutineInjector, TripConfigureSingleInjector, TripCostExplainInjector, TripCostInjector, TripNewRoutineTypeComponent, TripResumeComponent, TripRoutineTypeSelectionComponent, TripSelectDestinationInjector, TripSpecialArriveConfigureInjector, TripSpecialDepartResumeInjector, TripTypeSelectionInjector, AlternativeTransportFragmentComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
