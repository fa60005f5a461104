// Stand-in for the upload library net.gotev:uploadservice, which is not served here: the notification
// settings of one upload status. Kept only; no notification is shown.
package net.gotev.uploadservice;

public final class UploadNotificationStatusConfig {
    public boolean autoClear;

    UploadNotificationStatusConfig() {
    }
}
