package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.review.ReviewRequest;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.review.ReviewResponse;

import kotlin.coroutines.Continuation;

public interface ReviewApi {

    @Nullable Object submitReview(
            ReviewRequest reviewRequest,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    /**
     * Returns one ReviewResponse rather than a list, even though it takes offset and limit.
     */
    @Nullable Object getReviews(
            int offset,
            int limit,
            @NonNull Continuation<? super Result<ReviewResponse>> cont
    );
}
