package br.com.lorbelor.network.api2;

import br.com.lorbelor.network.models.response.ResponseWrapper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Converter<ResponseBody, ResponseWrapper<T>> converter;

    public ResponseBodyConverter(
            Converter<ResponseBody, ResponseWrapper<T>> converter) {
        this.converter = converter;
    }

    // Unwraps the payload, falling back to the message when there is no data.
    @Override
    @SuppressWarnings("unchecked")
    public T convert(ResponseBody responseBody) throws IOException {
        ResponseWrapper<T> apiData = this.converter.convert(responseBody);
        // A null wrapper is thrown as a checked Throwable that convert does not declare, so
        // catching IOException alone misses it.
        if (apiData == null) throw sneakyThrow(new Throwable("Can't convert response body"));

        T data = apiData.getData();
        String message = apiData.getMessage();
        // With data null, the message String is returned as T; the unchecked cast defers any type
        // mismatch to the caller.
        return data == null ? (T) message : data;
    }

    // Throws a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
