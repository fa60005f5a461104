/*
 * Drives a family account's item screens through Robolectric shadows. addItem taps the account's
 * add button, fills the add screen, answers its image chooser through pick with two generated PNGs
 * and saves. modifyFirst reopens the account and the modify screen of the first listed item once
 * its two stored photos show. The item helper reads the stored record back through the backend, so
 * each test checks both the screens and what was saved. Clicks go through tap and dialogButton so
 * that posted work has run before the next step.
 */
package com.brisavik.mimstation;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.brisavik.mimstation.Activity.AccountFamActivity;
import com.brisavik.mimstation.Activity.addmontageActivity;
import com.brisavik.mimstation.Activity.modifymontageActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A family adds an item from her account, then modifies it. */
@RunWith(RobolectricTestRunner.class)
public class ItemEditingTest extends AppTestBase {

    /** Answers the image chooser the screen opened with new PNG files in the app's cache. */
    static void pick(Activity screen, int count) {
        // The first item creates the ClipData and later ones are appended, so one result can carry
        // several images; with a count of zero the answer has no clip data at all.
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png()));
            if (clip == null) clip = new ClipData("images", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // The result is delivered for the most recent activity the screen started for a result, so
        // this must follow the tap that opens the chooser.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a button; ButterKnife takes the next tap only once the main looper has run. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs what the dialog button posted to the main looper before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an item with two photos in the category at that spinner position, through the account. */
    static void addItem(AccountFamActivity account, String title, int category) {
        tap(account, R.id.addMontage);
        addmontageActivity add = next(addmontageActivity.class);
        type(add, R.id.Edmontagename, title);
        type(add, R.id.Edmontageprice, "25");
        type(add, R.id.Edmontagetime, "ساعتان");
        type(add, R.id.Edmontagedetails, "محشي بالجبن");
        ((Spinner) add.findViewById(R.id.SpCities)).setSelection(category);
        tap(add, R.id.Btaddimage);
        pick(add, 2);
        // Both picked files must reach the photo list before saving; modifyFirst later waits for
        // exactly these two.
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.Rephotos)).getAdapter().getItemCount());
        tap(add, R.id.Btaddmontage);
        // The add screen finishing marks the end of the save, and only then do callers read the
        // backend.
        waitFor(add::isFinishing);
    }

    /** Reopens the family's account and the modify screen of her first item, once it has loaded. */
    static modifymontageActivity modifyFirst(JSONObject family) {
        AccountFamActivity account = AccountScreensTest.openAccount(family, AccountFamActivity.class);
        RecyclerView list = account.findViewById(R.id.ReAccountfam);
        // A fresh family has only the one item addItem made, so one row is expected and its modify
        // button is tapped.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.Btmodififif).performClick();
        modifymontageActivity modify = next(modifymontageActivity.class);
        RecyclerView photos = modify.findViewById(R.id.xRephotos);
        // Waiting for both photo children makes sure the stored images have loaded before callers
        // tap or count them.
        waitFor(() -> photos.getChildCount() == 2);
        return modify;
    }

    static JSONObject item(JSONObject family) throws JSONException {
        // Takes the id of the first entry in the family's item list and asks for that item's full
        // record, which carries its images and category.
        String id = api("myitems", "user_id", family.getString("id")).getJSONArray("data").getJSONObject(0).getString("id");
        return api("onemontage", "item_id", id).getJSONObject("data");
    }

    @Test
    public void familyAddsAnItemThatShowsInCategoryAndAccount() throws Exception {
        JSONObject family = newUser(2);
        addItem(AccountScreensTest.openAccount(family, AccountFamActivity.class), "سمبوسة", 2);
        JSONObject item = item(family);
        assertEquals("سمبوسة", item.getString("title"));
        // addItem was given spinner position 2 and the item is stored with category "3": the
        // stored category is one more than the position, and allItems for "3" must then include
        // the title.
        assertEquals("3", item.getString("category"));
        assertEquals(2, item.getJSONArray("images").length());
        assertTrue(api("allItems", "category", "3").getJSONArray("data").toString().contains("سمبوسة"));

        AccountFamActivity account = AccountScreensTest.openAccount(family, AccountFamActivity.class);
        RecyclerView list = account.findViewById(R.id.ReAccountfam);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(visibleTexts(list).contains("سمبوسة"));
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsError() throws Exception {
        JSONObject family = newUser(2);
        AccountFamActivity account = AccountScreensTest.openAccount(family, AccountFamActivity.class);
        tap(account, R.id.addMontage);
        addmontageActivity add = next(addmontageActivity.class);
        type(add, R.id.Edmontagename, "كنافة");
        tap(add, R.id.Btaddmontage);
        // Only the name is filled, so the price field is the one expected to carry the error
        // string, while the latest dialog is not showing and the screen stays open.
        assertEquals(add.getString(R.string.error), ((EditText) add.findViewById(R.id.Edmontageprice)).getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void familyModifiesItemDeletingAStoredImageAndAddingOneOfTwoNew() throws Exception {
        JSONObject family = newUser(2);
        addItem(AccountScreensTest.openAccount(family, AccountFamActivity.class), "معمول", 0);
        // The second stored image is remembered: after the first is deleted it is the one left,
        // and it must still come first after saving.
        String kept = item(family).getJSONArray("images").getJSONObject(1).getString("image");
        modifymontageActivity modify = modifyFirst(family);
        assertEquals("معمول", ((EditText) modify.findViewById(R.id.xEdmontagename)).getText().toString());
        RecyclerView photos = modify.findViewById(R.id.xRephotos);

        photos.getChildAt(0).performClick();
        // Confirming deletion of a stored image removes it on the backend at once, before the
        // screen is saved, as the count of 1 just below shows.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        assertEquals(1, item(family).getJSONArray("images").length());

        photos.getChildAt(0).performClick();
        // Declining the deletion dialog is the only step before pick, and pick answers a chooser
        // the screen has started, so this negative button is the way new images are added here.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        pick(modify, 2);
        // One stored photo plus two new ones gives three children; the third, a new one, is then
        // removed, leaving two.
        waitFor(() -> photos.getChildCount() == 3);
        photos.getChildAt(2).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, photos.getAdapter().getItemCount());
        type(modify, R.id.xEdmontageprice, "40");
        tap(modify, R.id.xBtaddmontage);
        waitFor(modify::isFinishing);
        JSONObject item = item(family);
        assertEquals(40, item.getInt("price"));
        assertEquals(2, item.getJSONArray("images").length());
        // Trace: stored [A, B], A deleted gives [B], two new added and one removed gives [B, N];
        // after saving the backend holds two images with B first.
        assertEquals(kept, item.getJSONArray("images").getJSONObject(0).getString("image"));

        AccountFamActivity account = AccountScreensTest.openAccount(family, AccountFamActivity.class);
        RecyclerView list = account.findViewById(R.id.ReAccountfam);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(visibleTexts(list).contains("40"));
    }

    @Test
    public void modifyKeepsTheItemsCategory() throws Exception {
        JSONObject family = newUser(2);
        addItem(AccountScreensTest.openAccount(family, AccountFamActivity.class), "قهوة عربية", 3);
        modifymontageActivity modify = modifyFirst(family);
        // Position 3 was chosen when adding; the modify spinner must come back at 3, and saving
        // after a name change must keep category "4", one more than the position.
        assertEquals(3, ((Spinner) modify.findViewById(R.id.xSpCities)).getSelectedItemPosition());
        type(modify, R.id.xEdmontagename, "قهوة بالهيل");
        tap(modify, R.id.xBtaddmontage);
        waitFor(modify::isFinishing);
        assertEquals("4", item(family).getString("category"));
    }
}
