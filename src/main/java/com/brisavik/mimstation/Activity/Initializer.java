package com.brisavik.mimstation.Activity;

import android.app.Application;

import com.brisavik.mimstation.model.orderinfo.Data;

import net.gotev.uploadservice.UploadService;

/**
 * Application class that holds process-wide static state shared by every screen.
 */
public class Initializer extends Application {
    public static boolean back;
    public static ChangeListener listener;
    public static Data data;
    public static boolean isToTrack;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the upload library's namespace at process start, before any upload can begin.
        UploadService.NAMESPACE = "net.gotev.uploadservice";
    }

    /**
     * Stores the data, then notifies the single registered listener, if one is set.
     */
    public static void setdata(Data data) {
        Initializer.data = data;
        if (listener != null) {
            listener.onChange();
        }
    }

    public ChangeListener getListener() {
        return listener;
    }

    /**
     * This instance setter writes the static field, so it replaces the listener for the whole
     * process.
     */
    public void setListener(ChangeListener listener) {
        Initializer.listener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }
}
