/*
 * Startup screen. It checks that a network is active, asks for storage, phone-state and location
 * permissions through EasyPermissions, and then fetches settings with a getSetings request. A
 * successful response is stored in static lists (counts, infos, cats) that other screens read, and
 * SplachActivity is then opened. With no active network, only a dialog is shown and nothing is
 * loaded.
 */
package com.brisavik.mimstation.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.getSettings.Cat;
import com.brisavik.mimstation.model.getSettings.Count;
import com.brisavik.mimstation.model.getSettings.GetSetings;
import com.brisavik.mimstation.model.getSettings.Info;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.getSetings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class firstsplachActivity extends AppCompatActivity {
    @BindView(R.id.fspro)
    ProgressBar progressBar;
    private final static int RC_PERMISSIONS = 100;
    /**
     * Static fields outlive this activity, which finishes right after loading, so later screens
     * can read them.
     */
    public static List<montage> montages;
    public static List<Count> counts;
    public static List<Info> infos;
    public static List<Cat> cats;
    public static List<List<montage>> Large;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstsplach);
        ButterKnife.bind(this);
        screenwithoutAction.FullScreen(this);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        if (info == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.internet_error))
                    .setPositiveButton("OK", null).show();
        } else {
            requestPermissionsAndLoad();
        }
        // Reset to an empty list on every creation, whether or not a network was found.
        Large = new ArrayList<>();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // With all four granted, EasyPermissions has just run requestPermissionsAndLoad, which
        // sent the request. Otherwise only the storage and phone-state permissions gate the
        // request here, and if either of the two is missing the permissions are asked for again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            Log.e("Error", "errorherer");
            sendRequest();
        } else {
            requestPermissionsAndLoad();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested with RC_PERMISSIONS
     * has been granted.
     */
    @AfterPermissionGranted(RC_PERMISSIONS)
    private void requestPermissionsAndLoad() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            sendRequest();
        } else {
            // The request code 100 links the system's answer back to onRequestPermissionsResult
            // and to the annotation above.
            EasyPermissions.requestPermissions(this, getString(R.string.request),
                    RC_PERMISSIONS, perms);
        }
    }

    private void sendRequest() {
        Response.Listener<String> listener = response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // "message" is the success flag. When it is false, nothing is stored and the
                // screen stays open with the spinner visible.
                boolean message = jsonObject.getBoolean("message");
                if (message) {
                    GetSetings getSetings = new Gson().fromJson(response, GetSetings.class);
                    // Settings are stored before openSplash so they are ready when the next screen
                    // starts.
                    counts = getSetings.getData().getCounts();
                    infos = getSetings.getData().getInfo();
                    cats = getSetings.getData().getCats();
                    openSplash();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        };
        getSetings settingsRequest = new getSetings(listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //ERROR CONNECT
                Toast.makeText(firstsplachActivity.this,
                        "حدث خطأ فى الاتصال بالخادم !",
                        Toast.LENGTH_SHORT).show();
                // On a connection error, the spinner is hidden and the screen stays open; no retry
                // is made.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        Initializer.queue(this).add(settingsRequest);
    }

    private void openSplash() {
        progressBar.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(firstsplachActivity.this, SplachActivity.class);
        startActivity(intent);
        // finish() removes this screen from the back stack, so pressing back cannot return to it.
        this.finish();
    }
}
