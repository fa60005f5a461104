package com.brisavik.mimstation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;

import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.SplachActivity;
import com.brisavik.mimstation.Activity.firstsplachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher to the home screen's category tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void startReachesHomeWithOneTabPerCategory() {
        MainActivity main = home();
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        waitFor(() -> tabs.getTabCount() == firstsplachActivity.cats.size());
        assertEquals(4, tabs.getTabCount());
        assertEquals("حلويات", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void grantingThePermissionsOpensTheNextScreenOnce() {
        launch();
        started(SplachActivity.class.getName());
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheSplashShowsItsDialogAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        firstsplachActivity splash = Robolectric.buildActivity(firstsplachActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
