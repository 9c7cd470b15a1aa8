/*
 * Maps each network service interface to the repository that wraps it: every method takes one
 * service, constructs a new implementation and returns it typed as the matching Api or contract
 * interface. The module has no fields, so call order does not matter and each call gives a
 * separate repository. The repository factories in this package each call exactly one of these
 * methods.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.AccountService;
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
import br.com.lorbelor.network.api.AuthService;
import br.com.lorbelor.repository.AccountApi;
import br.com.lorbelor.repository.AccountRepositoryImpl;
import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.AlternativeTransportRepositoryImpl;
import br.com.lorbelor.repository.AuthApi;
import br.com.lorbelor.repository.AuthRepositoryImpl;
import br.com.lorbelor.repository.MiscApi;
import br.com.lorbelor.repository.MiscRepositoryImpl;
import br.com.lorbelor.repository.NotificationApi;
import br.com.lorbelor.repository.NotificationRepositoryImpl;
import br.com.lorbelor.repository.PaymentMethodApi;
import br.com.lorbelor.repository.PaymentMethodRepositoryImpl;
import br.com.lorbelor.repository.ProfileRepositoryImpl;
import br.com.lorbelor.repository.PromotionApi;
import br.com.lorbelor.repository.PromotionsRepositoryImpl;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.RegistrationRepositoryImpl;
import br.com.lorbelor.repository.ReviewApi;
import br.com.lorbelor.repository.ReviewRepositoryImpl;
import br.com.lorbelor.repository.StatusContract;
import br.com.lorbelor.repository.StatusRepository;
import br.com.lorbelor.repository.TrackerApi;
import br.com.lorbelor.repository.TrackerRepositoryImpl;
import br.com.lorbelor.repository.TripApi;
import br.com.lorbelor.repository.TripRepositoryImpl;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UploadRepositoryImpl;
import br.com.lorbelor.repository.UserApi;
import br.com.lorbelor.repository.UserProfileApi;
import br.com.lorbelor.repository.UserRepositoryImpl;

/**
 * Unlike AppModule it has no INSTANCE, so factories receive an instance through their
 * constructors.
 */
public final class RepositoryMapperModule {

  public final AccountApi createAccountRepository(AccountService service) {
    return new AccountRepositoryImpl(service);
  }

  /**
   * The parameter is TransportService, so building an AlternativeTransportApi needs a
   * TransportService binding.
   */
  public final AlternativeTransportApi createAlternativeTransportRepository(TransportService service) {
    return new AlternativeTransportRepositoryImpl(service);
  }

  public final AuthApi createAuthRepository(AuthService service) {
    return new AuthRepositoryImpl(service);
  }

  /**
   * MiscApi is backed by PhoneVerificationService; nothing in the names links the two.
   */
  public final MiscApi createMiscRepository(PhoneVerificationService service) {
    return new MiscRepositoryImpl(service);
  }

  public final NotificationApi createNotificationRepository(NotificationService service) {
    return new NotificationRepositoryImpl(service);
  }

  public final PaymentMethodApi createPaymentMethodRepository(PaymentMethodService service) {
    return new PaymentMethodRepositoryImpl(service);
  }

  /**
   * The implementation behind UserProfileApi is ProfileRepositoryImpl.
   */
  public final UserProfileApi createUserProfileRepository(UserProfileService service) {
    return new ProfileRepositoryImpl(service);
  }

  /**
   * The implementation class name is plural, PromotionsRepositoryImpl, unlike the Api and service.
   */
  public final PromotionApi createPromotionRepository(PromotionService service) {
    return new PromotionsRepositoryImpl(service);
  }

  public final RegistrationApi createRegistrationRepository(RegistrationService service) {
    return new RegistrationRepositoryImpl(service);
  }

  /**
   * ReviewService is the type ReviewServiceFactory supplies.
   */
  public final ReviewApi createReviewRepository(ReviewService service) {
    return new ReviewRepositoryImpl(service);
  }

  /**
   * StatusContract is fulfilled by StatusRepository over ServiceMarker, the type
   * StatusServiceFactory supplies.
   */
  public final StatusContract createStatusRepository(ServiceMarker service) {
    return new StatusRepository(service);
  }

  /**
   * TrackerService is the type TrackerServiceFactory supplies.
   */
  public final TrackerApi createTrackerRepository(TrackerService service) {
    return new TrackerRepositoryImpl(service);
  }

  /**
   * TripService is the type TripServiceFactory supplies.
   */
  public final TripApi createTripRepository(TripService service) {
    return new TripRepositoryImpl(service);
  }

  /**
   * UploadApi wraps ImageUploadService, the type UploadServiceFactory supplies.
   */
  public final UploadApi createUploadRepository(ImageUploadService service) {
    return new UploadRepositoryImpl(service);
  }

  /**
   * UserApi is built on SignUpService, supplied by UserServiceFactory, not on UserProfileService.
   */
  public final UserApi createUserRepository(SignUpService service) {
    return new UserRepositoryImpl(service);
  }
}
