// Stand-in for the upload library net.gotev:uploadservice, which is not served here: the HTTP
// status and body of the server's answer to a multipart upload.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

public final class ServerResponse {
    private final int httpCode;
    private final byte[] body;

    ServerResponse(int httpCode, byte[] body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    /** The body decoded as UTF-8. */
    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
