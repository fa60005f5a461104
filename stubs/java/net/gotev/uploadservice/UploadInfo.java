// Stand-in for the upload library net.gotev:uploadservice, which is not served here: the upload
// description handed to UploadStatusDelegate. The app only passes it along.
package net.gotev.uploadservice;

public final class UploadInfo {
    UploadInfo() {
    }
}
