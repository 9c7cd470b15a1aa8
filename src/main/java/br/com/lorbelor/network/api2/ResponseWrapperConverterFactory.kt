/*
 * Wraps Gson's converter factory so request bodies are serialized with no changes. Each response
 * body is parsed as ResponseWrapper of the requested type and then handed to ResponseBodyConverter
 * together with that original type. ResponseWrapperType supplies the ParameterizedType that Gson
 * needs to resolve the generic wrapper at runtime.
 */
package br.com.lorbelor.network.api2

import br.com.lorbelor.network.models.response.ResponseWrapper
import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Parses every response body as a [ResponseWrapper] around the requested type.
 */
class ResponseWrapperConverterFactory(gson: Gson) : Converter.Factory() {

    private val converter = GsonConverterFactory.create(gson)

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The type is forced non-null, so a null type throws before Gson is reached.
        return converter.requestBodyConverter(
            type!!,
            parameterAnnotations,
            methodAnnotations,
            retrofit
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val wrapperType = ResponseWrapperType(type)
        // Gson builds this converter for the wrapper type, not the declared type. The cast only
        // fixes its static type.
        val responseConverter = converter.responseBodyConverter(wrapperType, annotations, retrofit) as Converter<ResponseBody, ResponseWrapper<Any>>
        // ResponseBodyConverter gets both the wrapper converter and the declared type it was
        // created for.
        return ResponseBodyConverter(responseConverter, type)
    }


    /**
     * Describes ResponseWrapper<type> with no owner type. For example, a declared type of User
     * becomes ResponseWrapper<User>, so Gson parses the whole envelope.
     */
    class ResponseWrapperType(private val type: Type) : ParameterizedType {
        override fun getActualTypeArguments(): Array<out Type> {
            return arrayOf(type)
        }

        override fun getRawType(): Type {
            return ResponseWrapper::class.java
        }

        override fun getOwnerType(): Type? {
            return null
        }
    }
}
