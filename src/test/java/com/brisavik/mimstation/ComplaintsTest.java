/*
 * Drives the complaints screen end to end under Robolectric, starting each test from
 * openComplaints, which signs an account in, starts MainActivity and taps the bottom-bar entry
 * until ComplainFragment fills the container. One test sends a text, expects the field to clear,
 * then opens the list of the account's earlier complaints and finds exactly that one entry with
 * its text and status line. The other checks the refusal of an empty text, the backend's refusal
 * of an unknown account id, and the empty-list text.
 */
package com.brisavik.mimstation;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Fragments.ComplainFragment;
import com.brisavik.mimstation.Fragments.pre_ComplainFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sending a complaint and listing one's earlier complaints. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest extends AppTestBase {

    /** Signs the account in, starts the app and opens the complaints screen from the bottom bar. */
    static MainActivity openComplaints(JSONObject user) {
        signIn(user);
        MainActivity main = home();
        main.findViewById(R.id.navComplain).performClick();
        // The click replaces the container fragment asynchronously, so the helper returns only
        // once ComplainFragment is in place and callers can find its views through the activity.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ComplainFragment);
        return main;
    }

    @Test
    public void aSentComplaintIsListedAmongTheUsersOwn() {
        MainActivity main = openComplaints(newUser(1));
        EditText text = main.findViewById(R.id.EdComplain);
        text.setText("تأخر الطلب ساعة");
        main.findViewById(R.id.BtSend).performClick();
        // The cleared field is asserted only after the awaited toast has arrived, when the send
        // has completed.
        waitFor(() -> "تم ارسال الشكوه بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text.getText().toString());

        main.findViewById(R.id.BtShow).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof pre_ComplainFragment);
        RecyclerView list = main.findViewById(R.id.perRecycler);
        waitFor(() -> list.getChildCount() > 0);
        // A fresh account per test means exactly one complaint should exist; the adapter count,
        // not the child count, checks the whole list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("تأخر الطلب ساعة", "لم يتم مشاهدة هذا الاستفسار")));
    }

    @Test
    public void anEmptyComplaintOrAnUnknownUserIsRefused() throws Exception {
        // The id is overwritten with a large number so the send is refused by the backend; the
        // empty-text case below is asserted with no wait and no toast, so it is decided on the
        // device.
        MainActivity main = openComplaints(newUser(1).put("id", 99999999));
        EditText text = main.findViewById(R.id.EdComplain);
        main.findViewById(R.id.BtSend).performClick();
        assertEquals("ادخل الشكوه اولا", text.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        text.setText("شكوى");
        main.findViewById(R.id.BtSend).performClick();
        waitFor(() -> "هذا الحساب غير مسجل لدينا".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the typed text stays in the field, unlike the success path where it is
        // cleared.
        assertEquals("شكوى", text.getText().toString());

        main.findViewById(R.id.BtShow).performClick(); // none of his own: the empty text shows
        waitFor(() -> main.findViewById(R.id.emptycomplains) != null && main.findViewById(R.id.emptycomplains).isShown());
    }
}
