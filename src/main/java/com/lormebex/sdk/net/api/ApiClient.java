/*
 * Builds and sends one form-encoded POST. with() fixes the host, path() and param() fill in the
 * request, and execute() sends it and wraps the status and body in an ApiResponse. Parameters keep
 * their insertion order in a LinkedHashMap, and a repeated key replaces the earlier value but
 * keeps its first position. An optional header provider adds its headers, and an optional
 * BaseDataParams is handed to the response so that getData() returns the payment list instead of
 * the whole JsonObject. The setters and builder calls must come before execute(), which reads the
 * fields when it runs.
 */
package com.lormebex.sdk.net.api;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts form parameters to a path of a host and reads the reply. execute() returns null when the
 * host can't be reached.
 */
public class ApiClient {
    /** The SDK's server; the JVM's proxy setting decides which machine answers for it. */
    public static final String API_HOST = "http://api.sdkhost.example";

    /**
     * Fixed at construction. The path is joined to it in execute(), whether or not the path starts
     * with a slash.
     */
    private final String host;
    private String path = "";
    /**
     * Null values may be stored here, but encodeParams leaves them out of the body.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    /**
     * Null means no headers beyond the content type.
     */
    private ApiHeaderProvider headerProvider;
    /**
     * Null makes getData() return the parsed JsonObject itself.
     */
    private BaseDataParams baseDataParams;

    private ApiClient(String host) {
        this.host = host;
    }

    public static ApiClient with(Context context) {
        return with(context, API_HOST);
    }

    public static ApiClient with(Context context, String host) {
        return new ApiClient(host);
    }

    public void setHeaderProvider(ApiHeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    public void setParams(BaseDataParams baseDataParams) {
        this.baseDataParams = baseDataParams;
    }

    public ApiClient path(String path) {
        this.path = path;
        return this;
    }

    public ApiClient param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public ApiResponse execute() {
        try {
            URL url = new URL(path.startsWith("/") ? host + path : host + "/" + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each get 10 seconds. A timeout throws an IOException subclass
            // and so ends in the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (headerProvider != null) {
                // These are set after Content-Type, so a provider header of the same name replaces
                // it.
                for (Map.Entry<String, String> header : headerProvider.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The body must be written before getResponseCode(), which sends the request and waits
            // for the reply.
            OutputStream out = connection.getOutputStream();
            out.write(encodeParams().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Replies of 400 and above are read from the error stream. That stream can be null
            // when the server sent no body, and the response body is then null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new ApiResponse(status, in == null ? null : read(in), baseDataParams);
        } catch (IOException e) {
            // On this path the caller gets null and never a status, so it has to check for null
            // before reading the response.
            Log.w("ApiClient", "request " + path + " failed: " + e);
            return null;
        }
    }

    /**
     * Example: param("a", 1), param("b", null), param("c", "x y") gives "a=1&c=x+y". The '&' is
     * added only before a kept pair, so a skipped null never leaves a stray separator. No params
     * give an empty body.
     */
    private String encodeParams() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() == null)
                continue;
            if (form.length() > 0)
                form.append('&');
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The whole body is collected in memory in 4096-byte chunks and decoded as UTF-8, whatever
        // charset the reply declares.
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; )
            body.write(buffer, 0, n);
        in.close();
        return body.toString("UTF-8");
    }
}
