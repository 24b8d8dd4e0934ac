/*
 * Thin blocking wrapper over an injected OkHttpClient. get runs a synchronous call on the caller's
 * thread, and download builds on get to stream a reply body into a file.
 */
package com.quaravel.emotion.support.util;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Plain GETs and downloads over the app's unqualified OkHttp client.
 */
public class OkHttpUtil {
    private final OkHttpClient client;

    @Inject
    public OkHttpUtil(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Runs on the calling thread; the caller owns the returned Response and must close it.
     */
    public Response get(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    /**
     * Writes the body of url to file; a reply other than 2xx is an IOException.
     */
    public void download(String url, File file) throws IOException {
        Response response = get(url);
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The file is opened only after the status check, so a failed reply leaves an existing
            // file untouched. The nested finally blocks close the sink before the response.
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                // Streams the body straight into the file instead of holding it all in memory.
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
        } finally {
            response.close();
        }
    }
}
