/*
 * Plugs Gson into Retrofit so that each response body is passed through SecurityHelper.decode
 * before it is parsed, while request bodies are written as plain JSON. Both converter methods look
 * up a Gson TypeAdapter for the declared type and hand it to a converter. Only the response
 * converter receives the SecurityHelper, so the helper works on incoming data only.
 */
package com.quaravel.emotion.support.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.quaravel.emotion.support.util.SecurityHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义Gson工厂，用于安全性
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private final SecurityHelper securityHelper;

    public GsonConverterFactory(Gson gson, SecurityHelper securityHelper) {
        this.gson = gson;
        this.securityHelper = securityHelper;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter is looked up when Retrofit asks for a converter. The returned converter then
        // reuses it for every body it handles.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(adapter, securityHelper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
