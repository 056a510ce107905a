/*
 * Retrofit converter that serializes a request value through its Gson TypeAdapter into a JSON
 * string body.
 */
package com.ralbetec.jalnoren.packmanager.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 请求体按 JSON 写出
 */
final class DefaultGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Content type attached to every converted body; OkHttp encodes the JSON text with the UTF-8
     * charset it names.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    DefaultGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json = adapter.toJson(value);
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
