package com.jalnoren.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralbetec.jalnoren.bbnetwork.util.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * AES-decrypts the body with the network key, then reads it with Gson. A body that does not
 * decrypt is read as it came.
 */
final class PackageAesResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    PackageAesResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return adapter.fromJson(StringUtils.decryptAes(value.string()));
        } finally {
            value.close();
        }
    }
}
