/*
 * Decides for each Retrofit service method whether this project's converters apply, judged from
 * its @Headers values. When they apply, JSONObject and JSONArray request bodies go to
 * GlobalJSONObjectRequestBodyConverter and every other type goes to a wrapped Gson factory.
 * Otherwise both converter methods return null, which lets Retrofit ask the next registered
 * factory.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Headers;

/**
 * Description：事业部项目Converter（既使用Gson又加入JSONObject的转换）
 *
 */
public class GlobalGsonConverterFactory extends Converter.Factory {

    /**
     * Created once in the constructor and reused for every type this factory accepts.
     */
    private final GsonConverterFactory gsonConverterFactory;

    public static GlobalGsonConverterFactory create() {
        return new GlobalGsonConverterFactory();
    }

    private GlobalGsonConverterFactory() {
        gsonConverterFactory = GsonConverterFactory.create();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (converterByGlobal(methodAnnotations)) {
            // Compared by identity, so only these exact raw classes match; any other Type,
            // including a subclass, goes to Gson.
            if (type == JSONObject.class || type == JSONArray.class) {
                return new GlobalJSONObjectRequestBodyConverter<>();
            } else {
                return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (converterByGlobal(annotations)) {
            return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        }
        return null;
    }

    /**
     * Description：是否是事业部项目公共的Converter
     * 如果是自定义请求头（或者是请求必须的请求头且是非事业部项目范围之内的）> 则不是
     * 如果是事业部项目范围之内的 或者 没有特殊的请求头 > 则是
     *
     */
    public static boolean converterByGlobal(Annotation[] annotations) {
        boolean isHaveCustomRequestHeader = false;
        header:
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                Headers headers = (Headers) annotation;
                String[] headerValues = headers.value();
                for (String headerValue : headerValues) {
                    // Only header strings that begin with dynamic-header count; other @Headers
                    // entries are ignored.
                    if (headerValue.startsWith("dynamic-header")) {
                        // A business header anywhere wins: it resets the flag and leaves both
                        // loops, so ["dynamic-header: other", "dynamic-header:
                        // ...AppBusinessXXTeaHeader"] still yields true.
                        if (headerValue.contains("com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
                                || headerValue.contains("com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")) {
                            isHaveCustomRequestHeader = false;
                            break header;
                        } else {
                            // Any other dynamic header marks the method as custom, unless a
                            // business header appears later.
                            isHaveCustomRequestHeader = true;
                        }
                    }
                }
            }
        }
        // With no @Headers annotation, or no dynamic-header entry, the flag stays false, so those
        // methods also get the global converters.
        return !isHaveCustomRequestHeader;
    }
}
