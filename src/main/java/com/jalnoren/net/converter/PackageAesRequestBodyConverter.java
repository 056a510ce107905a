package com.jalnoren.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralbetec.jalnoren.bbnetwork.util.StringUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes the body as JSON and AES-encrypts it with the network key (plain JSON when no key is
 * known).
 */
final class PackageAesRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    PackageAesRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json = adapter.toJson(value);
        return RequestBody.create(MEDIA_TYPE, StringUtils.encryptAes(json));
    }
}
