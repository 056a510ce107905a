/*
 * Lets subclasses supply converters through two abstract methods. Retrofit's own hooks pass their
 * arguments on unchanged, so the subclass decides per type and annotations.
 */
package com.ralbetec.jalnoren.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory that decides per request; null from either method lets the next factory
 * answer.
 */
public abstract class BaseConverterFactory extends Converter.Factory {

    public abstract Converter<?, RequestBody> requestConverter(Type type, Annotation[] parameterAnnotations,
                                                               Annotation[] methodAnnotations, Retrofit retrofit);

    public abstract Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations, Retrofit retrofit);

    /**
     * Retrofit asks each factory in registration order; a null answer from requestConverter or
     * responseConverter makes it try the next factory.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return responseConverter(type, annotations, retrofit);
    }
}
