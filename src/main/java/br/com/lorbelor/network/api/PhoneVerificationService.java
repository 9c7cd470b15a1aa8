package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.misc.PhoneRegisterRequest;
import br.com.lorbelor.network.models.request.misc.UnavailableRegionRequest;
import br.com.lorbelor.network.models.request.tracker.RoleType;
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each endpoint puts the role in the path, so the same calls serve every RoleType.
 */
public interface PhoneVerificationService {

    @POST("misc/sms/send/{userRole}")
    Object sendSms(
            @Body PhoneRegisterRequest request,
            @Path("userRole") RoleType roleType,
            Continuation<? super Response<PhoneRegisterResponse>> continuation);

    /**
     * The reply body is untyped; only the status carries meaning here.
     */
    @POST("misc/unavailable/region/contact/{userRole}")
    Object contactUnavailableRegion(
            @Body UnavailableRegionRequest request,
            @Path("userRole") RoleType roleType,
            Continuation<? super Response<Object>> continuation
    );

    /**
     * validateSms takes the same PhoneRegisterRequest type as sendSms.
     */
    @POST("misc/sms/validate/{userRole}")
    Object validateSms(
            @Body PhoneRegisterRequest request,
            @Path("userRole") RoleType roleType,
            Continuation<? super Response<Object>> continuation
    );
    
}
