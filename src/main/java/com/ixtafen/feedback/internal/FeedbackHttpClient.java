/*
 * Gives the feedback code a small blocking HTTP client built on one OkHttpClient with 30-second
 * connect, read and write timeouts. Each method builds a request, adds any headers, executes it
 * synchronously on the calling thread, reads the whole body into a string and returns the status
 * and body as an HttpResponse. Because execute() blocks, callers must stay off the Android main
 * thread.
 */
package com.ixtafen.feedback.internal;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FeedbackHttpClient {
    /**
     * One client is shared by every request made through this instance.
     */
    public OkHttpClient client;

    public FeedbackHttpClient() {
        client = new OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();
    }

    public HttpResponse get(String url) throws IOException {
        return getWithHeaders(url, null);
    }

    public HttpResponse getWithHeaders(String url, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).get();

        // Builder.header replaces a header of the same name, so each header name ends up with a
        // single value.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        Response response = client.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        // Non-2xx statuses come back as ordinary responses; only transport failures throw an
        // IOException.
        return new HttpResponse(response.code(), body == null ? null : body.string());
    }

    public HttpResponse postJson(String url, String json) throws IOException {
        return postJsonWithHeaders(url, json, null);
    }

    public HttpResponse postJsonWithHeaders(String url, String json, Map<String, String> headers) throws IOException {
        // The JSON string is sent as the request body with the application/json media type; OkHttp
        // encodes it as UTF-8.
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json));

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        Response response = client.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        return new HttpResponse(response.code(), body == null ? null : body.string());
    }

    public HttpResponse postWithBody(String url, RequestBody body, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).post(body);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        Response response = client.newCall(builder.build()).execute();
        ResponseBody responseBody = response.body();

        // The response is built the same way as in the two other methods, with the body read fully
        // into a string.
        return new HttpResponse(response.code(), responseBody == null ? null : responseBody.string());
    }

    /**
     * Status code and full body text of one response; body is null when the response carried no
     * body.
     */
    public static final class HttpResponse {
        public final int code;
        public final String body;

        public HttpResponse(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
