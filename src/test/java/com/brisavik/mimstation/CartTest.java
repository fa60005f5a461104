/*
 * Drives the cart and checkout as a customer would: adding an item from its details, changing a
 * line's quantity in a dialog, deleting it, and confirming with an agent picked on
 * chooseMandoopActivity's map and a place from the place picker. Families, items and cart lines
 * are set up through api() calls, and agents' presence is written to Firebase under mandoop/<id>
 * as their apps write it, so the chooser's markers follow those writes. Results are checked on
 * screen and by asking the backend, whose cart queries use the id signIn stored, so signIn must
 * come before cartLines or id.
 */
package com.brisavik.mimstation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.CartActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.chooseMandoopActivity;
import com.brisavik.mimstation.Utils.contants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, and checkout with a delivery agent and a pickup place. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestBase {

    /**
     * Quantity 2 of a 20 item shows 40; changing it to 3 gives 60 on screen and qty 3 on the
     * backend; the badge then reads 1, counting cart lines rather than units.
     */
    @Test
    public void addedItemIsListedItsQuantityChangesAndTheBadgeCountsIt() throws JSONException {
        JSONObject family = newUser(2);
        String item = newItem(family, "كعك", "20");
        signIn(newUser(1));
        MainActivity details = details(item);
        ((EditText) details.findViewById(R.id.number)).setText("2");
        details.findViewById(R.id.Btaddtocart).performClick();
        CartActivity cart = next(CartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.Recart);
        View row = firstRow(rows);
        assertEquals("كعك", text(row, R.id.TxtTitlecart));
        assertEquals(family.getString("name"), text(row, R.id.Txtfamilycart));
        assertEquals("40", text(row, R.id.Txtpricecart));

        row.findViewById(R.id.modifit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Edqty)).setText("3");
        dialog.findViewById(R.id.BtSaveQty).performClick();
        // Polled until the row reads 3 × 20 = 60, the new quantity times the unit price.
        waitFor(() -> text(rows.getChildAt(0), R.id.Txtpricecart).equals("60"));
        assertEquals(3, cartLines().getJSONObject(0).getInt("qty"));

        // Back makes the cart start MainActivity, so next() can pick up that intent.
        cart.onBackPressed();
        MainActivity main = next(MainActivity.class);
        TextView badge = main.findViewById(R.id.numberOFMontagat);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    /**
     * The first details screen must still act on its own item after another item's details opened:
     * an empty quantity sets an error, and quantity 4 of the item already in the cart only shows a
     * toast.
     */
    @Test
    public void detailsRefuseAnEmptyQuantityAndAnItemAlreadyInTheCart() throws JSONException {
        JSONObject family = newUser(2);
        String item = newItem(family, "بسبوسة", "15");
        JSONObject customer = newUser(1);
        signIn(customer);
        addToCart(customer, item, family);
        MainActivity details = details(item);
        details(newItem(family, "كنافة", "12")); // another item's details, opened later
        EditText quantity = details.findViewById(R.id.number);
        details.findViewById(R.id.Btaddtocart).performClick();
        assertEquals("حدد الكمية", quantity.getError().toString());

        quantity.setText("4");
        details.findViewById(R.id.Btaddtocart).performClick();
        waitFor(() -> "موجود بالفعل فى السله".equals(ShadowToast.getTextOfLatestToast()));
        // Still the 1 added through api(), so the refused add changed nothing.
        assertEquals(1, cartLines().getJSONObject(0).getInt("qty"));
    }

    /**
     * Deleting the only line empties the list and the backend cart; back on MainActivity the
     * static count drops to 0, the badge hides, and confirming the empty cart only shows a toast.
     */
    @Test
    public void deletingTheLastLineEmptiesTheCartHidesTheBadgeAndLeavesNothingToConfirm() {
        JSONObject family = newUser(2);
        JSONObject customer = newUser(1);
        signIn(customer);
        addToCart(customer, newItem(family, "معمول", "10"), family);
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.numberOFMontagat).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cart).performClick();
        CartActivity cart = next(CartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.Recart);
        firstRow(rows).findViewById(R.id.discart).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // cartLines gives null once the backend answer has no data array.
        assertEquals(null, cartLines());

        cart.onBackPressed();
        MainActivity again = next(MainActivity.class);
        // number is a static field shared by every MainActivity, so it is polled on the class.
        waitFor(() -> MainActivity.number == 0);
        assertEquals(View.GONE, again.findViewById(R.id.numberOFMontagat).getVisibility());
        again.findViewById(R.id.cart).performClick();
        CartActivity empty = next(CartActivity.class);
        waitFor(() -> empty.findViewById(R.id.mpty).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.BtSureall).performClick();
        assertEquals("لا يوجد طلبات ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no agent chosen the first confirm opens the chooser; once an agent and a place are set,
     * a second confirm empties the cart and makes an order holding the family, agent and place.
     */
    @Test
    public void checkoutWithAnAgentAndAPickupPlaceTurnsTheCartIntoOrders() throws JSONException {
        JSONObject family = newUser(2);
        JSONObject agent = newUser(3);
        online(agent, true);
        JSONObject customer = newUser(1);
        signIn(customer);
        addToCart(customer, newItem(family, "كنافة", "30"), family);
        MainActivity main = home();
        main.findViewById(R.id.cart).performClick();
        CartActivity cart = next(CartActivity.class);
        // The first confirm must wait until the cart's lines have loaded.
        firstRow(cart.findViewById(R.id.Recart));

        cart.findViewById(R.id.BtSureall).performClick(); // no agent yet: the chooser opens
        chooseMandoopActivity chooser = next(chooseMandoopActivity.class);
        // The agent's marker is found by the distinct latitude online() gave him.
        map(chooser).tap(marker(map(chooser), agent));
        assertEquals(agent.getString("name"), text(chooser.getWindow().getDecorView(), R.id.mandoopname));
        assertEquals(agent.getString("cityname"), text(chooser.getWindow().getDecorView(), R.id.mandoopplace));
        chooser.findViewById(R.id.BtSure33).performClick();
        waitFor(chooser::isFinishing);
        // The chooser was built apart from the cart, so its result is handed to the cart by hand
        // under request code 100.
        shadowOf(cart).receiveResult(chooser.getIntent(), 100, shadowOf(chooser).getResultIntent());

        cart.findViewById(R.id.BtSelectLocation).performClick();
        // The place picker is found by its intent action; its answer carries latitude 21.5 and
        // longitude 39.25.
        Intent picker = started("com.google.android.gms.location.places.ui.PICK_PLACE");
        shadowOf(cart).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 21.5).putExtra("longitude", 39.25));
        // The second confirm waits until the latest dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        cart.findViewById(R.id.BtSureall).performClick();
        waitFor(cart::isFinishing);
        started(MainActivity.class.getName());
        assertEquals(null, cartLines());
        // The customer is new, so the first order listed under role 1 and status 0 is taken as
        // this checkout.
        JSONObject order = api("myorders", "role", "1", "user_id", id(), "status", "0").getJSONArray("data").getJSONObject(0);
        assertEquals("0", order.getString("status"));
        assertEquals(family.getInt("id"), order.getInt("family_id"));
        JSONObject info = api("orderinfo", "order_id", order.getString("id")).getJSONObject("data");
        assertEquals(agent.getInt("id"), info.getInt("deliver_id"));
        // lat and lng come back as the strings 21.5 and 39.25, from the picker's doubles.
        assertEquals("21.5", info.getString("lat"));
        assertEquals("39.25", info.getString("lng"));
    }

    /**
     * Markers of offline agents stay hidden, going offline hides a shown one, confirming without a
     * pick shows a toast, and a destroyed chooser no longer changes its map.
     */
    @Test
    public void chooserHidesOfflineAgentsAndNeedsAPick() {
        JSONObject first = newUser(3), second = newUser(3), off = newUser(3);
        online(first, true);
        online(second, true);
        online(off, false);
        signIn(newUser(1));
        // Built directly rather than through the cart, with its controller kept so the screen can
        // be destroyed later.
        ActivityController<chooseMandoopActivity> screen = Robolectric.buildActivity(chooseMandoopActivity.class).setup();
        chooseMandoopActivity chooser = screen.get();
        GoogleMap map = map(chooser);
        // Waits until even the offline agent has a marker, so the counts below see all three.
        marker(map, off);
        assertEquals(1, visibleAt(map, first));
        assertEquals(1, visibleAt(map, second));
        assertEquals(0, visibleAt(map, off));

        online(first, false);
        waitFor(() -> visibleAt(map, first) == 0);

        chooser.findViewById(R.id.BtSure33).performClick();
        assertEquals("يجب اختيار مندوب", ShadowToast.getTextOfLatestToast());

        screen.pause().stop().destroy(); // the closed chooser no longer follows the agents
        online(second, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1, because the second agent went offline only after the screen was destroyed.
        assertEquals(1, visibleAt(map, second));
    }

    // ---- helpers ----

    private static String newItem(JSONObject family, String title, String price) {
        // Saves the item as the family's app would and returns the id of the last myitems entry,
        // so with several items per family the newest must be listed last.
        String id = family.optString("id");
        api("saveitem", "user_id", id, "title", title, "item_desc", title, "price", price, "duration", "1", "category", "1");
        JSONArray items = api("myitems", "user_id", id).optJSONArray("data");
        return items.optJSONObject(items.length() - 1).optString("id");
    }

    private static void addToCart(JSONObject customer, String item, JSONObject family) {
        // Fails the test unless the answer's message is true; qty 1 and total 1 are fixed.
        assertTrue(api("addToCart", "user_id", customer.optString("id"), "item_id", item, "qty", "1",
                "total", "1", "family_id", family.optString("id"), "type", "3").optBoolean("message"));
    }

    private static String id() {
        // The signed-in customer's id from preferences, or 0 when signIn has not run.
        return String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE).getInt(contants.id, 0));
    }

    private static JSONArray cartLines() {
        return api("cartitems", "user_id", id()).optJSONArray("data");
    }

    /** After the start, MainActivity showing the item's details, as a row of the item lists opens it. */
    private static MainActivity details(String item) {
        // home() runs the launcher path first; the second MainActivity, given do=true and the item
        // id as extras, shows the details and counts as ready once Txtmontageprice exists and
        // holds text.
        home();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("do", true).putExtra("id", item))
                .setup().get();
        waitFor(() -> main.findViewById(R.id.Txtmontageprice) != null
                && ((TextView) main.findViewById(R.id.Txtmontageprice)).length() > 0);
        return main;
    }

    private static View firstRow(RecyclerView rows) {
        waitFor(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A unique map position per agent. */
    private static double lat(JSONObject agent) {
        // Id 42 gives 1.000042; latitudes stay distinct for ids below 1000000, while a seven-digit
        // id such as 1234560 would equal the one for 123456.
        return Double.parseDouble(String.format("1.%06d", agent.optInt("id")));
    }

    /** Writes the agent's presence under mandoop/<id>, as his signed-in app does. */
    private static void online(JSONObject agent, boolean on) {
        // Field names and types match what AgentPresenceTest reads from a signed-in agent's
        // record; lat is stored as a string and lng is fixed.
        Map<String, Object> presence = new HashMap<>();
        presence.put("Id", agent.optString("id"));
        presence.put("lat", String.valueOf(lat(agent)));
        presence.put("lng", "2.5");
        presence.put("isOn", on);
        presence.put("username", agent.optString("name"));
        presence.put("city", agent.optString("cityname"));
        // updateChildren writes only these fields, so calling it again flips isOn and leaves the
        // rest of the record as it was.
        FirebaseDatabase.getInstance().getReference().child("mandoop").child(agent.optString("id")).updateChildren(presence);
    }

    /**
     * Asks the map fragment for its GoogleMap and runs the looper until the callback has delivered
     * it.
     */
    private static GoogleMap map(chooseMandoopActivity chooser) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    private static int visibleAt(GoogleMap map, JSONObject agent) {
        int count = 0;
        for (Marker marker : map.getMarkers()) {
            // Only visible markers at the agent's latitude count, so a hidden marker for him gives
            // 0.
            if (marker.isVisible() && marker.getPosition().latitude == lat(agent)) count++;
        }
        return count;
    }

    /** The agent's marker in the map's current build (the last one added at his position). */
    private static Marker marker(GoogleMap map, JSONObject agent) {
        Marker[] found = new Marker[1];
        // The wait ends once any marker sits at his latitude; until then the looper keeps running
        // so the chooser can add markers.
        waitFor(() -> {
            for (Marker marker : map.getMarkers()) {
                if (marker.getPosition().latitude == lat(agent)) found[0] = marker;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
