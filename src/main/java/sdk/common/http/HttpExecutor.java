/*
 * Opens a connection for the request's url, applies its https settings, method, headers and body,
 * and wraps status, headers and body stream in a Response that still owns the live connection. The
 * token overload also files that Response in a concurrent map, so release can close it later from
 * any thread. The other overload leaves closing to its caller.
 */
package sdk.common.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;

import sdk.common.net.Request;
import sdk.common.net.Response;

/**
 * Runs a Request over HttpURLConnection and hands back its Response. A request run under a token
 * (newToken) keeps its connection until release(token) frees it.
 */
public final class HttpExecutor {
    /**
     * Starts at 0, so the first token is 1 and each call yields a new one.
     */
    private final AtomicLong lastToken = new AtomicLong();
    private final Map<Long, Response> responses = new ConcurrentHashMap<>();

    public long newToken() {
        return lastToken.incrementAndGet();
    }

    public Response execute(Context context, long token, Request request) throws IOException {
        Response response = execute(context, request);
        // The Response is stored only after the request succeeds, so if execute throws, the token
        // has nothing to release.
        responses.put(token, response);
        return response;
    }

    public void release(long token) {
        // Removing before closing makes a second release of the same token do nothing.
        Response response = responses.remove(token);
        if (response != null) {
            response.close();
        }
    }

    public Response execute(Context context, Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            if (request.sslSocketFactory != null) {
                https.setSSLSocketFactory(request.sslSocketFactory);
            }
            if (request.hostnameVerifier != null) {
                https.setHostnameVerifier(request.hostnameVerifier);
            }
        }
        connection.setRequestMethod(request.method);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(request.body);
            out.close();
        }
        int code = connection.getResponseCode();
        // Keys ignore case, so "content-type" finds a "Content-Type" header. The status line's
        // null key is skipped, and only the first of repeated values is kept.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null && !field.getValue().isEmpty()) {
                headers.put(field.getKey(), field.getValue().get(0));
            }
        }
        // getInputStream throws for a status of 400 or more, so the error body is read instead; it
        // may be null, which Response.close allows.
        InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new Response(code, connection.getResponseMessage(), headers, body, connection);
    }
}
