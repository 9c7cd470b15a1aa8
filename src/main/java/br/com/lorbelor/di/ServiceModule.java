/*
 * Declares how each network API interface is obtained for the Dagger graph. Every @Provides method
 * receives the Retrofit bound elsewhere and asks it to create an implementation of one interface.
 * The module holds no fields, so each result depends only on the Retrofit passed in, including its
 * base URL and converters. The factories in this package call these methods. The service types
 * that the repository factories consume are among those bound here.
 */
package br.com.lorbelor.di;

import br.com.lorbelor.network.api.AccountService;
import br.com.lorbelor.network.api.TransportService;
import br.com.lorbelor.network.api.AuthService;
import br.com.lorbelor.network.api.PhoneVerificationService;
import br.com.lorbelor.network.api.NotificationService;
import br.com.lorbelor.network.api.PaymentMethodService;
import br.com.lorbelor.network.api.UserProfileService;
import br.com.lorbelor.network.api.PromotionService;
import br.com.lorbelor.network.api.RegistrationService;
import br.com.lorbelor.network.api.ReviewService;
import br.com.lorbelor.network.api.ServiceMarker;
import br.com.lorbelor.network.api.TrackerService;
import br.com.lorbelor.network.api.TripService;
import br.com.lorbelor.network.api.ImageUploadService;
import br.com.lorbelor.network.api.SignUpService;
import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Dagger matches each method to a dependency by its return type, not its name, so names such as
 * miscService or userService do not decide what is bound. A second unqualified method returning
 * one of these types would be a duplicate binding.
 */
@Module
public final class ServiceModule {

    @Provides
    public final AccountService accountsService(Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements the interface, and its annotated methods
        // become HTTP calls. It throws IllegalArgumentException if it is given a class that is not
        // an interface.
        Object service = retrofit.create(AccountService.class);
        // The cast cannot fail, because create returns an instance of the requested interface.
        return (AccountService) service;
    }

    @Provides
    public final TransportService alternativeTransportService(Retrofit retrofit) {
        // None of these methods carries a scope annotation, so each injection calls create again
        // and receives a new proxy.
        Object service = retrofit.create(TransportService.class);
        return (TransportService) service;
    }

    @Provides
    public final AuthService authService(Retrofit retrofit) {
        Object service = retrofit.create(AuthService.class);
        return (AuthService) service;
    }

    @Provides
    public final PhoneVerificationService miscService(Retrofit retrofit) {
        // The type bound here is PhoneVerificationService, whatever the method name suggests.
        Object service = retrofit.create(PhoneVerificationService.class);
        return (PhoneVerificationService) service;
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
    public final UserProfileService profileService(Retrofit retrofit) {
        Object service = retrofit.create(UserProfileService.class);
        return (UserProfileService) service;
    }

    @Provides
    public final PromotionService promotionsService(Retrofit retrofit) {
        Object service = retrofit.create(PromotionService.class);
        return (PromotionService) service;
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
    public final ServiceMarker statusService(Retrofit retrofit) {
        // ServiceMarker is turned into a Retrofit client the same way as the other interfaces.
        // StatusProviderFactory consumes this type.
        Object service = retrofit.create(ServiceMarker.class);
        return (ServiceMarker) service;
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
    public final ImageUploadService uploadService(Retrofit retrofit) {
        Object service = retrofit.create(ImageUploadService.class);
        return (ImageUploadService) service;
    }

    @Provides
    public final SignUpService userService(Retrofit retrofit) {
        // SignUpService is the type bound here; UserProviderFactory receives it as its
        // userServiceProvider.
        Object service = retrofit.create(SignUpService.class);
        return (SignUpService) service;
    }
}
