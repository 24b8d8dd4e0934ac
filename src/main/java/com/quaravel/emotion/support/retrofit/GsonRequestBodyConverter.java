/*
 * Serializes a request object to UTF-8 JSON in memory and wraps the bytes as an application/json
 * request body.
 */
package com.quaravel.emotion.support.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset charset = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
        // Using gson.newJsonWriter carries the Gson instance's writer settings into the output,
        // such as null serialization and HTML escaping.
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing flushes the characters held by the OutputStreamWriter into the Okio buffer.
        // Reading the buffer before this step could drop the tail of the JSON.
        jsonWriter.close();

        // The whole JSON is copied out as a ByteString, so the request body has a known length.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
