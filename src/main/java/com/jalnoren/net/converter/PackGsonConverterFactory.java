/*
 * Supplies Gson converters that wrap request and response bodies in the package AES scheme. It
 * does so only for Retrofit methods whose @Headers annotation mentions the
 * PackageBusinessAesHeaderV2 class name. For any other method it returns null, so Retrofit moves
 * on to its next converter factory. Both directions scan the annotations the same way and build a
 * TypeAdapter for the declared type.
 */
package com.jalnoren.net.converter;

import com.jalnoren.net.header.PackageBusinessAesHeaderV2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.network.converter.BaseConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

public final class PackGsonConverterFactory extends BaseConverterFactory {
	public static PackGsonConverterFactory create() {
		return create(new Gson());
	}


	/**
	 * Create an instance using {@code gson} for conversion.
	 */
	public static PackGsonConverterFactory create(Gson gson) {
		// Checking for null here makes a missing Gson fail when the factory is created, not on the
		// first converted call.
		if (gson == null) throw new NullPointerException("gson == null");
		return new PackGsonConverterFactory(gson);
	}

	private final Gson gson;

	private PackGsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestConverter(Type type,
													  Annotation[] parameterAnnotations,
													  Annotation[] methodAnnotations,
													  Retrofit retrofit) {
		for (Annotation annotation : methodAnnotations) {
			if (annotation instanceof Headers) {
				String[] headers = ((Headers) annotation).value();
				// Matching is a substring test on the full header string, so the class name may
				// sit anywhere in it, in the name or the value.
				for (String header : headers) {
					// 如果是PackageBusinessAesHeaderV2头
					if (header.contains(PackageBusinessAesHeaderV2.class.getName())) {
						TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
						return new PackageAesRequestBodyConverter<>(gson, adapter);
					}
				}
			}
		}
		// Reached when no header matches, including when methodAnnotations is empty.
		return null;
	}

	@Override
	public Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		for (Annotation annotation : annotations) {
			if (annotation instanceof Headers) {
				String[] headers = ((Headers) annotation).value();
				for (String header : headers) {
					// 如果是PackageBusinessAesHeaderV2头
					if (header.contains(PackageBusinessAesHeaderV2.class.getName())) {
						TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
						return new PackageAesResponseBodyConverter<>(gson, adapter);
					}
				}
			}
		}
		return null;
	}

}
