// Stand-in for the upload library net.gotev:uploadservice, which is not served here: the upload
// notification settings. They are kept only; this stand-in shows no notification.
package net.gotev.uploadservice;

public final class UploadNotificationConfig {
    private final UploadNotificationStatusConfig completed = new UploadNotificationStatusConfig();
    private boolean ringToneEnabled;
    private String title;
    private int iconResourceId;

    public UploadNotificationConfig() {
    }

    public UploadNotificationConfig setRingToneEnabled(boolean enabled) {
        this.ringToneEnabled = enabled;
        return this;
    }

    public UploadNotificationConfig setTitleForAllStatuses(String title) {
        this.title = title;
        return this;
    }

    public UploadNotificationConfig setIconForAllStatuses(int iconResourceId) {
        this.iconResourceId = iconResourceId;
        return this;
    }

    /** Settings for the completed status; the app sets its autoClear field. */
    public UploadNotificationStatusConfig getCompleted() {
        return completed;
    }
}
