/*
 * Turns a response body into an object: it reads the body fully as a string, runs the string
 * through SecurityHelper.decode, and parses the result with the Gson adapter.
 */
package com.quaravel.emotion.support.retrofit;

import com.google.gson.TypeAdapter;
import com.quaravel.emotion.support.util.SecurityHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final SecurityHelper securityHelper;

    GsonResponseBodyConverter(TypeAdapter<T> adapter, SecurityHelper securityHelper) {
        this.adapter = adapter;
        this.securityHelper = securityHelper;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    public T parseBody(ResponseBody value) throws IOException {
        try {
            String response = securityHelper.decode(value.string());
            return adapter.fromJson(response);
        } finally {
            value.close();
        }
    }
}
