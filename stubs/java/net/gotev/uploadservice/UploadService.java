// Stand-in for the upload library net.gotev:uploadservice, which is not served here: only the
// namespace setting that the Application class writes at start. Uploads run without a service.
package net.gotev.uploadservice;

public final class UploadService {
    /** Kept only; nothing reads it. */
    public static String NAMESPACE = "net.gotev.uploadservice";

    private UploadService() {
    }
}
