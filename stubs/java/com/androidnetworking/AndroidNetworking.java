/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry here serves:
 * only what the app calls. post(url).addBodyParameter(..).build().getAsJSONObject(listener) sends
 * a form-encoded POST off the main thread and hands the parsed JSON answer, or an ANError, to the
 * listener on the main thread.
 */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidNetworking {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static PostRequestBuilder post(String url) {
        return new PostRequestBuilder(url);
    }

    public static class PostRequestBuilder {
        private final String url;
        private final StringBuilder body = new StringBuilder();

        PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
            return this;
        }

        public Request build() {
            return new Request(url, body.toString());
        }
    }

    public static class Request {
        private final String url;
        private final String body;

        Request(String url, String body) {
            this.url = url;
            this.body = body;
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                try {
                    JSONObject response = new JSONObject(send());
                    main.post(() -> listener.onResponse(response));
                } catch (Exception e) {
                    main.post(() -> listener.onError(new ANError(e)));
                }
            });
        }

        private String send() throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // A status of 400 or more reaches the listener's onError as an ANError that only
                // wraps this IOException, and the answer's body is never read; the library's own
                // ANError also carries the status code and the error body, which this stub's
                // ANError has no way to give.
                if (status >= 400) {
                    throw new IOException("HTTP " + status);
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(answer);
                }
                return answer.toString(StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        }
    }
}
