package sdk.common.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * The answer to a Request: status code and message, headers (names matched without regard to
 * case) and the body stream, the error body for a failed status. close() frees the connection.
 */
public final class Response {
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    /**
     * May be null when a failed status has no error body.
     */
    public final InputStream inputStream;
    private final HttpURLConnection connection;

    public Response(int code, String message, Map<String, String> headers, InputStream inputStream,
            HttpURLConnection connection) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.inputStream = inputStream;
        this.connection = connection;
    }

    public void close() {
        // An IOException on close is ignored, so disconnect still runs.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        connection.disconnect();
    }

    @Override
    public String toString() {
        // Leaves out the body stream, so logging a response never reads it.
        return "Response{code=" + code + ", message=" + message + ", headers=" + headers + "}";
    }
}
