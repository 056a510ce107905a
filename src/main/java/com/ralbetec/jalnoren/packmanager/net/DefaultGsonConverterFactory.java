/*
 * Retrofit converter factory that uses Gson to handle request and response bodies, but only for
 * service methods whose @Headers annotation has an entry containing the fully qualified name of
 * the class passed to create. For any other method it returns null, so Retrofit moves on to the
 * next registered converter factory.
 */
package com.ralbetec.jalnoren.packmanager.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

public final class DefaultGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static DefaultGsonConverterFactory create(Class<?> cls) {
        return create(new Gson(), cls);
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static DefaultGsonConverterFactory create(Gson gson, Class<?> cls) {
        return new DefaultGsonConverterFactory(gson, cls);
    }

    private final Gson gson;

    /**
     * Stores the fully qualified class name, which is matched as a substring of header strings.
     */
    private final String clsName;

    private DefaultGsonConverterFactory(Gson gson, Class<?> cls) {
        this.gson = gson;
        // getName gives the fully qualified name, for example a nested class comes out as
        // "a.b.Outer$Inner".
        this.clsName = cls.getName();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are matched against the method's annotations, not the parameter
        // annotations.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    // This is a substring test. A class named com.x.Head would also match a header
                    // that mentions com.x.HeadExtra.
                    if (header.contains(clsName)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new DefaultGsonRequestBodyConverter<>(gson, adapter);
                    }
                }
            }
        }
        // Returning null here is how Retrofit lets the next factory handle the body.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        for (Annotation annotation : annotations) {

            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    if (header.contains(clsName)) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        // The response converter only needs the adapter, while the request
                        // converter also uses gson to write the body.
                        return new DefaultGsonResponseBodyConverter<>(adapter);
                    }
                }
            }
        }
        return null;
    }
}
