/*
 * Retrofit converter that parses a response body as JSON through a Gson TypeAdapter.
 */
package com.ralbetec.jalnoren.packmanager.net;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 响应体按 JSON 读入
 */
final class DefaultGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    DefaultGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is closed in finally, so its stream is released even when parsing throws.
        try {
            return adapter.fromJson(value.charStream());
        } finally {
            value.close();
        }
    }
}
