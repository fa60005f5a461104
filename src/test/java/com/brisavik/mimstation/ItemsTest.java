/*
 * Covers browsing as a signed-in user or a guest: the home pager's category tabs, the item details
 * fragment, comments, ratings and favourites, with results checked both on screen and through the
 * backend's item and favourite queries. Items are created with postItem, which gives each a unique
 * title so row can pick it out among the other rows of a tab. The helpers chain: tab selects a
 * pager page and returns its list, row lays that list out and finds the titled row, details waits
 * for the loaded montageFragment, and favourites waits for FavouriteFragment. Throughout, an item
 * posted with category n is looked for in tab n − 1.
 */
package com.brisavik.mimstation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.LoginActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.RegisterActivity;
import com.brisavik.mimstation.Activity.ZoomInZoomOut;
import com.brisavik.mimstation.Activity.firstsplachActivity;
import com.brisavik.mimstation.Fragments.FavouriteFragment;
import com.brisavik.mimstation.Fragments.HomeFragment;
import com.brisavik.mimstation.Fragments.SubHomeFragment;
import com.brisavik.mimstation.Fragments.montageFragment;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.getSettings.Cat;
import com.google.gson.Gson;


import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse a category, an item's details, comments, rating and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends AppTestBase {

    @Test
    public void aCategoryTabListsItsItemsAndARowOpensTheDetails() throws Exception {
        JSONObject family = newUser(2);
        // The description carries HTML tags, and the details must later show it as plain text
        // without them.
        String title = postItem(family, 2, "<b>كعك</b> بالتمر");
        signIn(newUser(1));
        MainActivity main = home();
        RecyclerView list = tab(main, 1);
        View row = row(list, title);
        assertTrue(visibleTexts(row).contains(family.getString("name")));

        row.findViewById(R.id.TxtTitle).performClick();
        View details = details(main);
        // While the details fragment fills the container the static bottom bar is hidden; it must
        // be VISIBLE again after going back.
        assertEquals(View.INVISIBLE, MainActivity.bottomBar.getVisibility());
        assertTrue(visibleTexts(details).containsAll(java.util.Arrays.asList("كعك بالتمر", "15",
                family.getString("name"), "الرياض")));
        ViewPager slider = details.findViewById(R.id.viewPager);
        waitFor(() -> slider.getChildCount() > 0);
        slider.getChildAt(0).findViewById(R.id.imagefack).performClick();
        ZoomInZoomOut zoom = next(ZoomInZoomOut.class);
        String image = api("onemontage", "item_id", item(family, 0).getString("id")).getJSONObject("data")
                .getJSONArray("images").getJSONObject(0).getString("image");
        // The zoom screen receives the image path prefixed with contants.url, compared here with
        // the backend's first image of the item.
        assertEquals(contants.url + image, zoom.getIntent().getStringExtra("image"));

        main.onBackPressed();
        // Idling the main looper lets the back navigation complete before the bar and the tab are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.bottomBar.getVisibility());
        assertTrue(row(tab(main, 1), title).isShown());
    }

    @Test
    public void aCommentIsStoredAndListed() throws Exception {
        JSONObject family = newUser(2);
        signIn(newUser(1));
        View details = open(postItem(family, 1, "طبق"), 0);
        ((EditText) details.findViewById(R.id.EdComment)).setText("لذيذ جدا");
        details.findViewById(R.id.Send).performClick();
        RecyclerView comments = details.findViewById(R.id.commentRecycler);
        // The adapter count reaches 1 only after the send; the backend's first comment must then
        // hold the typed text.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("لذيذ جدا", api("onemontage", "item_id", item(family, 0).getString("id")).getJSONObject("data")
                .getJSONArray("comments").getJSONObject(0).getString("comment"));
    }

    @Test
    public void aRatingIsStoredAndAnsweredAsTheItemsRate() throws Exception {
        JSONObject family = newUser(2);
        signIn(newUser(1));
        View details = open(postItem(family, 1, "طبق"), 0);
        details.findViewById(R.id.Btaddrate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rateBar)).setRating(4);
        dialog.findViewById(R.id.BtSendRate).performClick();
        // The dialog closing marks the end of the send, after which the backend must answer a rate
        // of 4.
        waitFor(() -> !dialog.isShowing());
        assertEquals(4, api("onemontage", "item_id", item(family, 0).getString("id")).getJSONObject("data").getInt("rate"));
    }

    @Test
    public void heartsStoreFavouritesAndTheFavouritesTabListsThem() throws Exception {
        JSONObject family = newUser(2);
        String first = postItem(family, 3, "طبق"), second = postItem(family, 3, "طبق");
        JSONObject user = newUser(1);
        signIn(user);
        MainActivity main = home();
        // The two items are favourited along two paths: the first from its row's heart, the second
        // from the heart in its details.
        row(tab(main, 2), first).findViewById(R.id.fave).performClick();
        row(tab(main, 2), second).findViewById(R.id.TxtTitle).performClick();
        details(main).findViewById(R.id.Imlike).performClick();
        // The backend list is queried twice per poll; the null check covers answers that carry no
        // data array yet.
        waitFor(() -> api("myfavourites", "user_id", id(user)).optJSONArray("data") != null
                && api("myfavourites", "user_id", id(user)).optJSONArray("data").length() == 2);

        main.findViewById(R.id.navFavourites).performClick();
        RecyclerView favourites = favourites(main);
        assertTrue(row(favourites, first).isShown() && row(favourites, second).isShown());
    }

    @Test
    public void theFilledHeartsOfTheFavouritesRemoveThem() throws Exception {
        JSONObject family = newUser(2);
        String first = postItem(family, 4, "طبق"), second = postItem(family, 4, "طبق");
        JSONObject user = newUser(1);
        signIn(user);
        for (JSONObject item : new JSONObject[]{item(family, 0), item(family, 1)}) {
            // Both items are favourited through the backend, so the tab starts with two filled
            // hearts.
            api("makefavourite", "user_id", id(user), "item_id", item.getString("id"));
        }
        MainActivity main = home();
        main.findViewById(R.id.navFavourites).performClick();
        RecyclerView favourites = favourites(main);
        row(favourites, first).findViewById(R.id.fave).performClick();
        row(favourites, second).findViewById(R.id.fave).performClick();
        // Polling ends once the favourites query's message flag reads false; optBoolean also gives
        // false when the flag is absent.
        waitFor(() -> !api("myfavourites", "user_id", id(user)).optBoolean("message"));

        main.findViewById(R.id.navHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving for home and coming back rebuilds the favourites fragment, so the empty text is
        // judged on a fresh load.
        main.findViewById(R.id.navFavourites).performClick();
        // The empty text is a sibling of the list, reached through the list's parent.
        TextView empty = (TextView) ((View) favourites(main).getParent()).findViewById(R.id.favemty);
        waitFor(empty::isShown);
    }

    @Test
    public void aCategoryWithoutItemsShowsTheEmptyText() {
        MainActivity main = home();
        // A category with id 999 that holds no items is appended to the shared static category
        // list, and the pager is told to rebuild so a last tab exists for it.
        firstsplachActivity.cats.add(new Gson().fromJson("{\"id\":999,\"name\":\"فارغ\"}", Cat.class));
        ((ViewPager) main.findViewById(R.id.viewpager1)).getAdapter().notifyDataSetChanged();
        RecyclerView list = tab(main, firstsplachActivity.cats.size() - 1);
        TextView empty = ((View) list.getParent()).findViewById(R.id.empty);
        waitFor(empty::isShown);
        assertFalse(list.isShown());

        // The fragment's own factory gives it the category's position.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                SubHomeFragment.newInstance(firstsplachActivity.cats.size() - 1)).commitNow();
        waitFor(() -> main.findViewById(R.id.empty).isShown());
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGuestCommentGoesToLogin() throws Exception {
        JSONObject family = newUser(2);
        postItem(family, 1, "طبق");
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("do", true).putExtra("id", item(family, 0).getString("id"));
        // A guest, never signed in, starts MainActivity with the do and id extras, which opens
        // that item's details straight away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View details = details(main);
        EditText comment = details.findViewById(R.id.EdComment);
        details.findViewById(R.id.Send).performClick();
        // An empty comment is refused with a field error before any login step.
        assertEquals("ادخل التعليق هنا", comment.getError().toString());

        comment.setText("لذيذ");
        details.findViewById(R.id.Send).performClick();
        next(LoginActivity.class);
        // A guest's non-empty comment starts LoginActivity and finishes the main screen.
        assertTrue(main.isFinishing());

        // An item the backend doesn't know: its loading dialog closes.
        Robolectric.buildActivity(MainActivity.class, intent.putExtra("id", "0")).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aGuestTappingARowOrItsHeartGoesToRegister() throws Exception {
        String title = postItem(newUser(2), 1, "طبق");
        MainActivity main = home();
        View row = row(tab(main, 0), title);
        row.findViewById(R.id.TxtTitle).performClick();
        next(RegisterActivity.class);
        row.findViewById(R.id.fave).performClick();
        next(RegisterActivity.class);
        // Both taps send the guest to RegisterActivity, and the home fragment stays in the
        // container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    // ---- helpers ----

    /** Posts an item with one image as the family's device does; returns its title. */
    private static String postItem(JSONObject family, int category, String desc) throws Exception {
        // nanoTime makes the title unique, so row can match it even when several items share a
        // tab.
        String title = "طبق " + System.nanoTime();
        upload("saveitem", "items[0]", png(), "user_id", family.getString("id"), "title", title,
                "item_desc", desc, "price", "15", "duration", "1", "category", String.valueOf(category));
        return title;
    }

    /** The family's item at that index, as the backend lists it. */
    private static JSONObject item(JSONObject family, int index) throws JSONException {
        return api("myitems", "user_id", id(family)).getJSONArray("data").getJSONObject(index);
    }

    private static String id(JSONObject user) {
        return user.optString("id");
    }

    /** The list of the home tab at that position, once selected. */
    private static RecyclerView tab(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewpager1);
        // The helper waits until the pager has an adapter with a page at that position before
        // selecting it.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        pager.setCurrentItem(position);
        Fragment[] page = new Fragment[1];
        // The page is found by the tag format FragmentPagerAdapter uses, "android:switcher:<pager
        // id>:<position>", in the child fragment manager of the container's fragment; the
        // assignment inside the condition keeps the found page for the return.
        waitFor(() -> (page[0] = main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager1 + ":" + position)) != null
                && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.Remotagat);
    }

    /** The row that shows the title, after laying the list out at its end (newest item). */
    private static View row(RecyclerView list, String title) {
        View[] row = new View[1];
        waitFor(() -> {
            // Each poll scrolls and lays the list out again, so rows that arrive with a later load
            // are found too.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Measuring and laying out at a fixed 480×800 makes the list create its child rows;
            // only those children are searched, so a title far from the end would not be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.TxtTitle);
                // With equal titles the last matching child is kept.
                if (text.getText().toString().equals(title)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The details screen shown in MainActivity's container, once its data has loaded. */
    private static View details(MainActivity main) {
        View[] view = new View[1];
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            view[0] = f instanceof montageFragment ? f.getView() : null;
            // An empty price text means the item has not loaded yet, so the view is returned only
            // once it is filled.
            return view[0] != null && ((TextView) view[0].findViewById(R.id.Txtmontageprice)).length() > 0;
        });
        return view[0];
    }

    /** Starts the app and opens the item's details from its row in the tab at that position. */
    private static View open(String title, int tab) {
        MainActivity main = home();
        row(tab(main, tab), title).findViewById(R.id.TxtTitle).performClick();
        return details(main);
    }

    private static RecyclerView favourites(MainActivity main) {
        Fragment[] f = new Fragment[1];
        // The fragment's view must exist too, since the list is looked up inside it.
        waitFor(() -> (f[0] = main.getSupportFragmentManager().findFragmentById(R.id.container))
                instanceof FavouriteFragment && f[0].getView() != null);
        return f[0].getView().findViewById(R.id.ReFav);
    }
}
