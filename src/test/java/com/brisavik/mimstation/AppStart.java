/*
 * Runs the app from its launcher to MainActivity, lets the screen settle, then prints the screen's
 * class and its visible texts and writes a PNG screenshot. The fixed 360 by 640 dp size and the
 * native graphics mode make root.draw produce real pixels at that size.
 */
package com.brisavik.mimstation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend replacement, runs the app from its launcher to
 * the screen it reaches, prints that screen and its visible texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = home();
        View root = screen.getWindow().getDecorView();
        // More than nine visible texts is taken to mean the screen has loaded its content.
        waitFor(() -> visibleTexts(root).size() > 9);
        // About 600 ms more of looper idling and sleeping, for work posted after the texts
        // appeared.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("Visible texts: " + visibleTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; mkdirs creates target/screenshots when it is
        // missing.
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
