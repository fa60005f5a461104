/*
 * Passes FLAG_FULLSCREEN as both the flags and the mask, so only that window flag changes and the
 * others stay as they were.
 */
package com.brisavik.mimstation.Utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Hides the status bar of a screen.
 */
public class screenwithoutAction {
    public static void FullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
