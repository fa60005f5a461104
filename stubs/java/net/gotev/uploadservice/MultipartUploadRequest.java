// Stand-in for the upload library net.gotev:uploadservice, which is not served here: a small working
// multipart upload. startUpload sends a multipart/form-data POST with HttpURLConnection on a worker
// thread (UTF-8 parameters, file parts with file name and a content type from the extension),
// retries up to maxRetries times on an IOException, then calls the delegate on the main thread:
// onCompleted for a 2xx answer, onError otherwise. The notification config is only kept.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The upload runs on a plain daemon thread inside the app's process, not in an Android service as
 * the library does, so it ends if the process dies, and no progress or notification is ever shown.
 */
public class MultipartUploadRequest {
    private static final String CRLF = "\r\n";
    private static final long RETRY_DELAY_MS = 250;

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    /** {name, value} pairs, in the order added. */
    private final List<String[]> parameters = new ArrayList<>();
    /** {parameter name, file path} pairs, in the order added. */
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries;
    private UploadNotificationConfig notificationConfig;
    private UploadStatusDelegate delegate;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context;
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    /** A null value is sent as an empty string. */
    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[]{name, value == null ? "" : value});
        return this;
    }

    /** The file is read when the upload runs; a missing file ends in onError. */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        files.add(new String[]{parameterName, path});
        return this;
    }

    /** Parameters are always sent in UTF-8 here. */
    public MultipartUploadRequest setUtf8Charset() {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = Math.max(0, maxRetries);
        return this;
    }

    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        this.notificationConfig = config;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload on a worker thread and returns the upload id at once. */
    public String startUpload() {
        final List<String[]> params = new ArrayList<>(parameters);
        final List<String[]> parts = new ArrayList<>(files);
        final int retries = maxRetries;
        final UploadStatusDelegate target = delegate;
        Thread worker = new Thread(() -> run(params, parts, retries, target), "upload-" + uploadId);
        worker.setDaemon(true);
        worker.start();
        return uploadId;
    }

    private void run(List<String[]> params, List<String[]> parts, int retries, UploadStatusDelegate target) {
        for (String[] part : parts) {
            if (part[1] == null || !new File(part[1]).isFile()) {
                deliverError(target, null, new FileNotFoundException("No file to upload: " + part[1]));
                return;
            }
        }
        IOException failure = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try {
                ServerResponse response = send(params, parts);
                if (response.getHttpCode() >= 200 && response.getHttpCode() < 300) {
                    deliverCompleted(target, response);
                } else {
                    deliverError(target, response, null);
                }
                return;
            } catch (IOException e) {
                failure = e;
            }
        }
        deliverError(target, null, failure != null ? failure : new IOException("Upload interrupted"));
    }

    private ServerResponse send(List<String[]> params, List<String[]> parts) throws IOException {
        String boundary = "-------UploadBoundary" + UUID.randomUUID().toString().replace("-", "");
        byte[] body = buildBody(boundary, params, parts);
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in;
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                in = connection.getErrorStream();
            }
            byte[] answer = in == null ? new byte[0] : readAll(in);
            return new ServerResponse(code, answer);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] buildBody(String boundary, List<String[]> params, List<String[]> parts) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] param : params) {
            write(body, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + quote(param[0]) + "\"" + CRLF
                    + CRLF
                    + param[1] + CRLF);
        }
        for (String[] part : parts) {
            File file = new File(part[1]);
            write(body, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + quote(part[0])
                    + "\"; filename=\"" + quote(file.getName()) + "\"" + CRLF
                    + "Content-Type: " + contentType(file.getName()) + CRLF
                    + CRLF);
            try (InputStream in = new FileInputStream(file)) {
                body.write(readAll(in));
            }
            write(body, CRLF);
        }
        write(body, "--" + boundary + "--" + CRLF);
        return body.toByteArray();
    }

    private static String contentType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            default:
                String guessed = URLConnection.guessContentTypeFromName(fileName);
                return guessed != null ? guessed : "application/octet-stream";
        }
    }

    private static String quote(String value) {
        return value == null ? "" : value.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void deliverCompleted(final UploadStatusDelegate target, final ServerResponse response) {
        if (target == null) {
            return;
        }
        // UploadInfo is an empty object in this stub, unlike the library, whose UploadInfo carries
        // the upload id and byte counts.
        new Handler(Looper.getMainLooper()).post(() -> target.onCompleted(context, new UploadInfo(), response));
    }

    private void deliverError(final UploadStatusDelegate target, final ServerResponse response, final Exception exception) {
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onError(context, new UploadInfo(), response, exception));
    }
}
