/*
 * Application subclass that holds static state for the whole process: flags, one change listener,
 * the current Data object and a Volley queue built on first use. setdata stores the new Data
 * before it notifies the listener, so the listener can read Initializer.data in onChange.
 */
package com.brisavik.mimstation.Activity;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.brisavik.mimstation.model.orderinfo.Data;

import net.gotev.uploadservice.UploadService;

public class Initializer extends Application {
    public static boolean back;
    public static ChangeListener listener;
    public static Data data;
    public static boolean isToTrack;
    private RequestQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the upload service's namespace when the application starts.
        UploadService.NAMESPACE = "net.gotev.uploadservice";
    }

    /**
     * The process's one Volley queue, so that no request starts dispatcher threads of its own.
     */
    public static RequestQueue queue(Context context) {
        // The cast works only when the manifest names this class as the application; otherwise it
        // throws ClassCastException.
        Initializer app = (Initializer) context.getApplicationContext();
        if (app.queue == null) {
            app.queue = Volley.newRequestQueue(app);
        }
        return app.queue;
    }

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
     * This is an instance method, but it writes the static field, so it replaces the listener for
     * every caller.
     */
    public void setListener(ChangeListener listener) {
        Initializer.listener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }
}
