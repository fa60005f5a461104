/*
 * Hosts fragments in R.id.container under a bottom bar whose buttons open either a fragment or
 * another activity. Where a screen needs an account, it checks for one first. Account data comes
 * from the pref_account preferences written at login: role() reads the role ("1" when missing) and
 * signedIn() checks for an id. The public static bottomBar, back and number are shared with other
 * screens. openCount lets onDestroy tell when a delivery agent's last instance closes and
 * MyService should run.
 */
package com.brisavik.mimstation.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brisavik.mimstation.Fragments.ComplainFragment;
import com.brisavik.mimstation.Fragments.FamilyFragment;
import com.brisavik.mimstation.Fragments.FavouriteFragment;
import com.brisavik.mimstation.Fragments.HomeFragment;
import com.brisavik.mimstation.Fragments.MyOrdersBerFamFragment;
import com.brisavik.mimstation.Fragments.MyOrdersBerFragment;
import com.brisavik.mimstation.Fragments.MyOrdersBerMadoopFragment;
import com.brisavik.mimstation.Fragments.NotificationFragment;
import com.brisavik.mimstation.Fragments.montageFragment;
import com.brisavik.mimstation.MyService;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.volley.cartitems;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The hub: hosts every screen's fragment in R.id.container and the bottom bar that leads to
 * the home, families, favourites, notifications, complaints, the user's orders, account and
 * profile. Guests who ask for what needs an account go to RegisterActivity.
 */
public class MainActivity extends AppCompatActivity {
    public static View bottomBar;
    /**
     * Cart line count from the latest onResume answer, or 0 when the answer is false or
     * unreadable.
     */
    public static int number;
    public static boolean back;
    private static int openCount;
    /**
     * Compared by reference with getApplication(), so a new Application object restarts openCount
     * at zero instead of inheriting a stale count.
     */
    private static Object openIn;
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Counts the MainActivities open in this process's application.
        if (openIn != getApplication()) {
            openIn = getApplication();
            openCount = 0;
        }
        openCount++;
        bottomBar = findViewById(R.id.bottomBar);
        back = false;
        mSharedPreferences = getSharedPreferences(contants.pref_account, MODE_PRIVATE);
        // Marks the app as running again, undoing the true that onDestroy saves before it starts
        // MyService.
        mSharedPreferences.edit().putBoolean(contants.IS_APP_CLOSED, false).apply();
        // Requires a stored id as well as role "3"; without it the node would be mandoop/0, the
        // getInt default.
        if (role().equals("3") && mSharedPreferences.contains(contants.id)) {
            // A signed-in delivery agent is online, at the place his login gave, whenever the app starts.
            Map<String, Object> online = new HashMap<>();
            // Positions go up as the strings login stored, or "0" if absent; TrackLocation parses
            // them back with Double.parseDouble.
            online.put("lat", mSharedPreferences.getString(contants.lat, "0"));
            online.put("lng", mSharedPreferences.getString(contants.lng, "0"));
            online.put("isOn", true);
            FirebaseDatabase.getInstance().getReference().child("mandoop")
                    .child(String.valueOf(mSharedPreferences.getInt(contants.id, 0))).updateChildren(online);
        }

        findViewById(R.id.navHome).setOnClickListener(v -> show(HomeFragment.newInstance()));
        findViewById(R.id.navFamilies).setOnClickListener(v -> show(FamilyFragment.newInstance()));
        findViewById(R.id.navFavourites).setOnClickListener(v -> showSignedIn(FavouriteFragment.newInstance()));
        findViewById(R.id.navNotifications).setOnClickListener(v -> showSignedIn(NotificationFragment.newInstance()));
        findViewById(R.id.navComplain).setOnClickListener(v -> showSignedIn(ComplainFragment.newInstance()));
        // Role "2" gets the family list and "3" the delivery agent's; anything else, including the
        // default "1", gets the customer's.
        findViewById(R.id.navOrders).setOnClickListener(v -> showSignedIn(role().equals("2") ? new MyOrdersBerFamFragment()
                : role().equals("3") ? new MyOrdersBerMadoopFragment() : new MyOrdersBerFragment()));
        findViewById(R.id.navAccount).setOnClickListener(v -> open(role().equals("2") ? AccountFamActivity.class
                : role().equals("3") ? AccountMandoopActivity.class : AccountNormalActivity.class));
        findViewById(R.id.navProfile).setOnClickListener(v -> open(ModifiyActivity.class));

        // Runs only on first creation, since after recreation the fragment manager restores the
        // container and its back stack itself.
        if (savedInstanceState == null) {
            show(HomeFragment.newInstance());
            // Extra "do" opens the item whose id is in extra "id" above the home, on the back
            // stack, so Back returns to the home.
            if (getIntent().getBooleanExtra("do", false)) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, montageFragment.newInstance(getIntent().getStringExtra("id")))
                        .addToBackStack(null).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home badge shows the number of the signed-in user's cart lines.
        Initializer.queue(this).add(new cartitems(response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Example: {"message":true,"data":[a,b,c]} gives 3, and a false message gives 0
                // without reading data.
                number = jsonObject.getBoolean("message") ? jsonObject.getJSONArray("data").length() : 0;
            } catch (JSONException e) {
                number = 0;
            }
            // The answer can arrive after the user has switched tabs, so the badge is redrawn only
            // if HomeFragment is still in the container.
            Fragment home = getSupportFragmentManager().findFragmentById(R.id.container);
            if (home instanceof HomeFragment) {
                ((HomeFragment) home).setnumber();
            }
        }, String.valueOf(mSharedPreferences.getInt(contants.id, 0))));
    }

    private String role() {
        return mSharedPreferences.getString(contants.role, "1");
    }

    private boolean signedIn() {
        if (mSharedPreferences.contains(contants.id)) {
            return true;
        }
        startActivity(new Intent(this, RegisterActivity.class));
        return false;
    }

    private void show(Fragment fragment) {
        // Pops the whole back stack so every tab starts from a root, and shows the bar whatever
        // state the popped screens left.
        getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        back = false;
        bottomBar.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void showSignedIn(Fragment fragment) {
        if (signedIn()) {
            show(fragment);
        }
    }

    private void open(Class<?> screen) {
        if (signedIn()) {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    public void onBackPressed() {
        if (back) {
            // Leaving an item's details shows the bar that the list hid.
            back = false;
            bottomBar.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delivery agent whose app closes (its last MainActivity finishes) is marked offline by
        // MyService.
        if (--openCount == 0 && isFinishing() && role().equals("3")) {
            mSharedPreferences.edit().putBoolean(contants.IS_APP_CLOSED, true).apply();
            startService(new Intent(this, MyService.class));
        }
    }
}
