/*
 * Turns any body value into a JSON request body.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Sends a JSONObject or JSONArray body as its JSON text.
 */
public class GlobalJSONObjectRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // String.valueOf uses the value's toString, which gives JSON text for JSONObject and
        // JSONArray; a null value is sent as the text null.
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
