package com.brisavik.mimstation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.SplachActivity;
import com.brisavik.mimstation.Activity.firstsplachActivity;
import com.brisavik.mimstation.Utils.contants;
import com.squareup.picasso.PicassoProvider;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement and drives the app as a user would: from the launcher, with the
 * permissions granted at the system prompt, following each screen to the next.
 */
public abstract class AppTestBase {
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void startBackend() {
        Backend.start(URI.create(contants.url).getPort());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brisavik.mimstation.com.squareup.picasso");
    }

    /**
     * Runs what the test left posted on the main thread, as the app's looper would go on doing:
     * ButterKnife re-enables clicks (one static flag for every view) only through such a post.
     */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the app to start the screen (class name or intent action) and returns its intent,
     * passing over others.
     */
    public static Intent started(String screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (screen.equals(intent.getAction())
                        || intent.getComponent() != null && screen.equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds, failing after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the app and answers its permission prompt with "allow". */
    public static firstsplachActivity launch() {
        firstsplachActivity splash = Robolectric.buildActivity(firstsplachActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(100, PERMISSIONS, granted);
        return splash;
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Leaves a screen that next() opened, as Back does. */
    public static void close(Activity screen) {
        screen.finish();
        controllers.remove(screen).pause().stop().destroy();
    }

    /** Waits for the app to start that screen, passing over others, then creates and shows it. */
    public static <T extends Activity> T next(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(screen.getName())).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Follows the app from its launcher to MainActivity's home. */
    public static MainActivity home() {
        launch();
        next(SplachActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(MainActivity.class);
    }

    /** Sends a request to the backend replacement as another device would, returning its answer. */
    public static JSONObject api(String name, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(contants.url + "api/" + name).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                return new JSONObject(scanner.useDelimiter("\\A").next());
            }
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A small picture in the app's cache, as a gallery gives one. */
    public static File png() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Sends a multipart upload with one file through the app's upload library, as another device would. */
    public static JSONObject upload(String name, String fileField, File file, String... keysAndValues) {
        MultipartUploadRequest request = new MultipartUploadRequest(RuntimeEnvironment.getApplication(), "test",
                contants.url + "api/" + name).addFileToUpload(file.getPath(), fileField);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.addParameter(keysAndValues[i], keysAndValues[i + 1]);
        }
        String[] body = new String[1];
        request.setDelegate(new UploadStatusDelegate() {
            public void onProgress(Context context, UploadInfo info) {
            }

            public void onError(Context context, UploadInfo info, ServerResponse response, Exception e) {
                throw new AssertionError("upload failed", e);
            }

            public void onCompleted(Context context, UploadInfo info, ServerResponse response) {
                body[0] = response.getBodyAsString();
            }

            public void onCancelled(Context context, UploadInfo info) {
            }
        }).startUpload();
        waitFor(() -> body[0] != null);
        try {
            return new JSONObject(body[0]);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new account of the role (1 customer, 2 family, 3 agent) and returns its data. */
    public static JSONObject newUser(int role) {
        String n = String.valueOf(System.nanoTime());
        try {
            return api("register", "email", n + "@mail.test", "name", "user" + n, "phone", n,
                    "password", "secret12", "confirmpass", "secret12", "city", "1",
                    "role", String.valueOf(role), "lat", "24.7", "lng", "46.6").getJSONObject("data");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the account in the preferences, as RegisterActivity does after registering. */
    public static void signIn(JSONObject user) {
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE).edit()
                    .putString(contants.username, user.getString("name"))
                    .putString(contants.email, user.getString("email"))
                    .putString(contants.image, user.getString("image"))
                    .putString(contants.phone, user.getString("phone"))
                    .putString(contants.role, user.getString("role"))
                    .putInt(contants.id, user.getInt("id"))
                    .putString(contants.cityname, user.getString("cityname"))
                    .commit();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
