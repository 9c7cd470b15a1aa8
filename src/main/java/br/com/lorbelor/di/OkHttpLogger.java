/*
 * Sends each line from the HTTP logging interceptor to Timber at debug level under the tag OkHttp.
 */
package br.com.lorbelor.di;

import okhttp3.logging.HttpLoggingInterceptor;

final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
  public static final OkHttpLogger INSTANCE = new OkHttpLogger();

  @Override
  public final void log(String message) {
    timber.log.Timber.tag("OkHttp").d(message);
  }
}
