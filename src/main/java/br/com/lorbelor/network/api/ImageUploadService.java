/*
 * Declares two Retrofit multipart POSTs, one sending a single prepared part for a user image and
 * one sending a list of parts for user documents; both yield a list of strings.
 */
package br.com.lorbelor.network.api;

import java.util.List;

import kotlinx.coroutines.Deferred;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageUploadService {

    @Multipart
    @POST("upload/image/user")
    Deferred<Response<List<String>>> uploadUserImage(@Part MultipartBody.Part part);

    @Multipart
    @POST("upload/documents/user")
    Deferred<Response<List<String>>> uploadUserDocuments(@Part List<MultipartBody.Part> parts);
}
