package sdk.common.net;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * One HTTP request for HttpExecutor: method, url, headers and body bytes; an https request may
 * carry its own socket factory and host name check.
 */
public final class Request {
    public final int type;
    public final String method;
    public final String url;
    /**
     * May be null, and then no headers are set.
     */
    public final Map<String, String> headers;
    /**
     * Null means no output stream is opened; otherwise the bytes are sent as given.
     */
    public final byte[] body;
    /**
     * Null keeps the connection's default; used only for https urls.
     */
    public final HostnameVerifier hostnameVerifier;
    public final SSLSocketFactory sslSocketFactory;

    /**
     * Takes the builder's references: the headers map and body array are shared with it, not
     * copied.
     */
    private Request(Builder builder) {
        type = builder.type;
        method = builder.method;
        url = builder.url;
        headers = builder.headers;
        body = builder.body;
        hostnameVerifier = builder.hostnameVerifier;
        sslSocketFactory = builder.sslSocketFactory;
    }

    public static final class Builder {
        /** The caller's kind of request (1 for the SDK's data posts); it is carried, not sent. */
        public int type;
        /**
         * GET unless set; HttpExecutor passes it straight to setRequestMethod.
         */
        public String method = "GET";
        public String url;
        public Map<String, String> headers;
        public byte[] body;
        public HostnameVerifier hostnameVerifier;
        public SSLSocketFactory sslSocketFactory;

        public Request build() {
            return new Request(this);
        }
    }
}
