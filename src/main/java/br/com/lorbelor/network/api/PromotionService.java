/*
 * Declares Retrofit calls under users/promotions: a bodyless POST to create a promotion, a POST
 * applying a coupon code given in the path, and a GET listing coupons.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.response.promotion.CouponResponse;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PromotionService {
    @POST("users/promotions")
    Deferred<Response<String>> createPromotion();

    @POST("users/promotions/apply/{coupon}")
    Deferred<Response<String>> applyCoupon(@Path("coupon") String coupon);

    @GET("users/promotions")
    Deferred<Response<List<CouponResponse>>> getCoupons();
}
