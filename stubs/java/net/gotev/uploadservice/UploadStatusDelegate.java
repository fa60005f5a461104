// Stand-in for the upload library net.gotev:uploadservice, which is not served here: the callbacks
// of an upload, called on the main thread by MultipartUploadRequest.
package net.gotev.uploadservice;

import android.content.Context;

public interface UploadStatusDelegate {
    /** Not called by this stand-in (it reports no progress). */
    void onProgress(Context context, UploadInfo uploadInfo);

    /**
     * A non-2xx answer (serverResponse set, exception null) or a failure after every retry
     * (serverResponse null, exception set).
     */
    void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception);

    /** A 2xx answer. */
    void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    /** Not called by this stand-in (uploads cannot be cancelled). */
    void onCancelled(Context context, UploadInfo uploadInfo);
}
