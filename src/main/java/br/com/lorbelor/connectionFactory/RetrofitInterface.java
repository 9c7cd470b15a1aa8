/*
 * Builds, once when the interface is first initialized, the shared Gson, Retrofit and API service
 * that request classes reach as constants, and declares the two doRequest forms implementers
 * provide. Gson reads dates in one fixed pattern and takes ArrayAdapterFactory for its type
 * handling. The OkHttp client hands out an interceptor list that drops any add whose interceptor
 * class is already present.
 */
package br.com.lorbelor.connectionFactory;

import br.com.lorbelor.util.ArrayAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.AbstractList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public interface RetrofitInterface {

    // The address of the REST API v3; the system property "lorbelor.api.v3.url" points it elsewhere.
    String BASE_URL = System.getProperty("lorbelor.api.v3.url", "http://api.carpool.example:8180/app/api/v3/");

    /**
     * The Z is quoted, so it matches a literal letter and no zone offset is parsed from the text.
     */
    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
            .registerTypeAdapterFactory(new ArrayAdapterFactory())
            .create();

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient() {
                // Callers add a LoggingInterceptor before each request: the shared client keeps one of each kind.
                @Override
                public List<Interceptor> interceptors() {
                    final List<Interceptor> list = super.interceptors();
                    // Each call wraps the same underlying list; AbstractList routes add(x) to
                    // add(size(), x), so plain appends also pass the class check, while set is
                    // unsupported.
                    return new AbstractList<Interceptor>() {
                        public Interceptor get(int i) {
                            return list.get(i);
                        }

                        public int size() {
                            return list.size();
                        }

                        public void add(int i, Interceptor interceptor) {
                            for (Interceptor added : list) {
                                // Compared by exact class, so a second instance of an already
                                // added class is dropped even if set up differently, while a
                                // subclass counts as new.
                                if (added.getClass() == interceptor.getClass()) {
                                    return;
                                }
                            }
                            list.add(i, interceptor);
                        }

                        public Interceptor remove(int i) {
                            return list.remove(i);
                        }
                    };
                }
            })
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * Created from retrofit, so it shares its base URL, client and Gson converter.
     */
    EndpointInterface apiService = retrofit.create(EndpointInterface.class);

    /**
     * A single ErrorModel instance shared by everything that reads this constant.
     */
    ErrorModel error = new ErrorModel();

    void doRequest(String... params);

    void doRequest();
}
