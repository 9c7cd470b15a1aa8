package br.com.lorbelor.connectionFactory;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import br.com.lorbelor.util.Log;

/**
 * OkHttp interceptor that logs each request of the REST API and the code and time of its answer.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Log.i("LoggingInterceptor", String.format("Sending request %s %s", request.method(), request.url()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        Log.i("LoggingInterceptor", String.format("Received response %d for %s in %.1fms",
                response.code(), response.request().url(), (t2 - t1) / 1e6d));

        return response;
    }
}
