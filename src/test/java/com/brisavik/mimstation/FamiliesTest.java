/*
 * Exercises the families' grid and a single family's page in MainActivity. openFamily goes from
 * the bottom bar to the grid, finds the cell whose title equals the family's name, clicks it and
 * returns the root view of OneFamilyFragment for the tests to inspect. One test seeds an item
 * through the backend and checks the page's texts, the map marker its place link opens, returning
 * from an item, the page's own back button, and opening an item once signed in. The other checks
 * the empty state.
 */
package com.brisavik.mimstation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.familyplace;
import com.brisavik.mimstation.Fragments.FamilyFragment;
import com.brisavik.mimstation.Fragments.OneFamilyFragment;
import com.brisavik.mimstation.Fragments.montageFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The families' grid, a family's items and its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class FamiliesTest extends AppTestBase {

    /** Opens the families' grid from the bottom bar and taps the family's cell. */
    static View openFamily(MainActivity main, JSONObject family) throws Exception {
        main.findViewById(R.id.navFamilies).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FamilyFragment);
        GridView grid = main.findViewById(R.id.gridview);
        // A one-element array lets the polling lambda record the index; it stays -1 until a cell
        // matches, and with several equal names the last matching index is kept.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < grid.getCount(); i++) {
                // Passing a null convertView makes the adapter build a fresh cell for each
                // position, so cells that are not laid out on screen are searched too.
                TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.TxtTitleFam);
                if (name.getText().toString().equals(family.optString("name"))) at[0] = i;
            }
            return at[0] >= 0;
        });
        grid.performItemClick(grid, at[0], 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OneFamilyFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void aFamilysItemsAndPlaceOpenFromTheGrid() throws Exception {
        JSONObject family = newUser(2);
        // The item is saved directly through the backend under the family's id, so the page has
        // exactly one row to show.
        api("saveitem", "user_id", family.getString("id"), "title", "كبسة لحم", "item_desc", "طازجة",
                "price", "45", "duration", "2", "category", "1");
        signIn(newUser(1));
        MainActivity main = home();
        View one = openFamily(main, family);
        RecyclerView items = one.findViewById(R.id.ReOneFamil);
        waitFor(() -> items.getChildCount() == 1);
        assertTrue(visibleTexts(one).containsAll(Arrays.asList(family.getString("name"),
                family.getString("cityname"), "كبسة لحم", "45")));

        one.findViewById(R.id.TxtOneFamilyPlace).performClick();
        familyplace place = next(familyplace.class);
        SupportMapFragment map = (SupportMapFragment) place.getSupportFragmentManager().findFragmentById(R.id.map);
        List<Marker> markers = new ArrayList<>();
        map.getMapAsync(googleMap -> markers.addAll(googleMap.getMarkers()));
        waitFor(() -> !markers.isEmpty());
        // Only the first marker is checked, against fixed coordinates with a 1e-9 tolerance.
        assertEquals(24.7, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(46.6, markers.get(0).getPosition().longitude, 1e-9);

        // Another family opened in a second window; back from an item, this one lists its own again.
        openFamily(home(), newUser(2));
        // The first page's list still holds its row; tapping its title and pressing back must
        // bring a one-row list back into main's container, not the second family's, which has no
        // items.
        items.getChildAt(0).findViewById(R.id.TxtTitle).performClick();
        main.onBackPressed();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.ReOneFamil)).getChildCount() == 1);

        one.findViewById(R.id.back6).performClick();
        next(MainActivity.class);
        // The page's back button starts a new MainActivity and finishes the old one.
        assertTrue(main.isFinishing());

        signIn(newUser(1));
        // After signing in again, a tap on the row itself opens the item's details fragment.
        items.getChildAt(0).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof montageFragment);
    }

    @Test
    public void aFamilyWithoutItemsShowsTheEmptyText() throws Exception {
        View one = openFamily(home(), newUser(2));
        waitFor(() -> one.findViewById(R.id.onefamempty).isShown());
        // The list is made INVISIBLE, not GONE, while the empty text shows.
        assertEquals(View.INVISIBLE, one.findViewById(R.id.ReOneFamil).getVisibility());
        one.findViewById(R.id.TxtOneFamilyPlace).performClick(); // no item, no place: nothing opens
    }
}
