package br.com.lorbelor.di;

import br.com.lorbelor.network.api.AccountsService;
import br.com.lorbelor.network.api.AlternativeTransportService;
import br.com.lorbelor.network.api.AuthService;
import br.com.lorbelor.network.api.MiscService;
import br.com.lorbelor.network.api.NotificationService;
import br.com.lorbelor.network.api.PaymentMethodService;
import br.com.lorbelor.network.api.ProfileService;
import br.com.lorbelor.network.api.PromotionsService;
import br.com.lorbelor.network.api.RegistrationService;
import br.com.lorbelor.network.api.ReviewService;
import br.com.lorbelor.network.api.StatusService;
import br.com.lorbelor.network.api.TrackerService;
import br.com.lorbelor.network.api.TripService;
import br.com.lorbelor.network.api.UploadService;
import br.com.lorbelor.network.api.UserService;
import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Binds each network API interface to a proxy built by the injected Retrofit, so every service
 * uses that instance's base URL, HTTP client and converters.
 */
@Module
public final class ServiceModule {

    /**
     * There is no scope annotation, so Dagger runs these methods on every injection and each call
     * returns a new proxy. Add a scope if callers must share one instance.
     */
    @Provides
    public final AccountsService accountsService(Retrofit retrofit) {
        // create accepts only interface types and throws IllegalArgumentException for any other
        // class. Adding a service means adding an interface plus a matching method here.
        Object service = retrofit.create(AccountsService.class);
        // This cast cannot fail, because create returns an object implementing the interface it
        // was given.
        return (AccountsService) service;
    }

    @Provides
    public final AlternativeTransportService alternativeTransportService(Retrofit retrofit) {
        Object service = retrofit.create(AlternativeTransportService.class);
        return (AlternativeTransportService) service;
    }

    @Provides
    public final AuthService authService(Retrofit retrofit) {
        Object service = retrofit.create(AuthService.class);
        return (AuthService) service;
    }

    @Provides
    public final MiscService miscService(Retrofit retrofit) {
        Object service = retrofit.create(MiscService.class);
        return (MiscService) service;
    }

    @Provides
    public final NotificationService notificationService(Retrofit retrofit) {
        Object service = retrofit.create(NotificationService.class);
        return (NotificationService) service;
    }

    @Provides
    public final PaymentMethodService paymentMethodService(Retrofit retrofit) {
        Object service = retrofit.create(PaymentMethodService.class);
        return (PaymentMethodService) service;
    }

    @Provides
    public final ProfileService profileService(Retrofit retrofit) {
        Object service = retrofit.create(ProfileService.class);
        return (ProfileService) service;
    }

    @Provides
    public final PromotionsService promotionsService(Retrofit retrofit) {
        Object service = retrofit.create(PromotionsService.class);
        return (PromotionsService) service;
    }

    @Provides
    public final RegistrationService registrationService(Retrofit retrofit) {
        Object service = retrofit.create(RegistrationService.class);
        return (RegistrationService) service;
    }

    @Provides
    public final ReviewService reviewService(Retrofit retrofit) {
        Object service = retrofit.create(ReviewService.class);
        return (ReviewService) service;
    }

    @Provides
    public final StatusService statusService(Retrofit retrofit) {
        Object service = retrofit.create(StatusService.class);
        return (StatusService) service;
    }

    @Provides
    public final TrackerService trackerService(Retrofit retrofit) {
        Object service = retrofit.create(TrackerService.class);
        return (TrackerService) service;
    }

    @Provides
    public final TripService tripService(Retrofit retrofit) {
        Object service = retrofit.create(TripService.class);
        return (TripService) service;
    }

    @Provides
    public final UploadService uploadService(Retrofit retrofit) {
        Object service = retrofit.create(UploadService.class);
        return (UploadService) service;
    }

    @Provides
    public final UserService userService(Retrofit retrofit) {
        Object service = retrofit.create(UserService.class);
        return (UserService) service;
    }
}
