package br.com.lorbelor.repository;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.response.Result;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UploadApi {

    @Nullable Object uploadImages(
            @NonNull List<? extends Uri> imagePaths,
            @NonNull Continuation<? super Result<? extends List<String>>> cont
    );

    /**
     * Takes a single Uri but, like uploadImages, yields a list of strings.
     */
    @Nullable Object uploadImage(
            @NonNull Uri imagePaths,
            @NonNull Continuation<? super Result<? extends List<String>>> cont
    );
}
