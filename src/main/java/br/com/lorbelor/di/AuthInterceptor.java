/*
 * Adds a JSON content type and a bearer token read from the UserSession to every request passing
 * through this OkHttp interceptor, then hands the rewritten request on.
 */
package br.com.lorbelor.di;

import java.io.IOException;

import br.com.lorbelor.dialog.UserSession;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthInterceptor implements Interceptor {
  final UserSession sessionManager;

  AuthInterceptor(UserSession sessionManager) {
    this.sessionManager = sessionManager;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {

    Request.Builder builder = chain.request().newBuilder();

    builder.addHeader("Content-Type", "application/json;charset=UTF-8");
    // The token is read per request, so a token stored later applies to the next call without
    // rebuilding the client.
    builder.addHeader("Authorization", "Bearer " + sessionManager.getToken());

    return chain.proceed(builder.build());
  }
}
