package br.com.lorbelor.network.api2;

import br.com.lorbelor.network.models.response.ResponseWrapper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Converter<ResponseBody, ResponseWrapper<T>> converter;
    private final Type type;

    public ResponseBodyConverter(
            Converter<ResponseBody, ResponseWrapper<T>> converter, Type type) {
        this.converter = converter;
        this.type = type;
    }

    // Unwraps the payload, falling back to the message when there is no data and the declared
    // type can hold a String.
    @Override
    @SuppressWarnings("unchecked")
    public T convert(ResponseBody responseBody) throws IOException {
        ResponseWrapper<T> apiData = this.converter.convert(responseBody);
        // A null wrapper is thrown as a checked Throwable that convert does not declare, so
        // catching IOException alone misses it.
        if (apiData == null) throw sneakyThrow(new Throwable("Can't convert response body"));

        T data = apiData.getData();
        String message = apiData.getMessage();
        // With data null, the message is returned only for a declared type that a String fits
        // (String or Object); any other type gets null rather than a String it cannot hold.
        return data == null && type instanceof Class && ((Class<?>) type).isInstance(message) ? (T) message : data;
    }

    // Throws a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
