/*
 * Tests of the order lists that customers, families and delivery agents see, and of tracking the
 * agent on a map, run under Robolectric against the server. users() makes a fresh customer, family
 * and agent before each test. order(status) builds one order through the server API and moves it
 * through the status steps the test needs. The tests then drive the lists through open, row and
 * state, and check the result on the server with status and process. Firebase holds the agent's
 * position at mandoop/<agent id>, and move writes to it.
 */
package com.brisavik.mimstation;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.TrackLocation;
import com.brisavik.mimstation.Activity.familyplace;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders of customers, families and delivery agents, and tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {
    /**
     * Recreated before each test by users(), so orders and items never carry over from another
     * test.
     */
    JSONObject customer, family, agent;

    @Before
    public void users() {
        customer = newUser(1);
        family = newUser(2);
        agent = newUser(3);
    }

    @Test
    public void customerReceivesHisReadyOrder() throws JSONException {
        // Status 3 is reached by the family taking steps "1" then "3", so the order starts out
        // ready to be received.
        String order = order(3);
        signIn(customer);
        RecyclerView list = open(home(), R.id.navOrders, R.id.RemotagatmyOrder);
        assertEquals("تم تجهيزها", state(row(list, 0)));
        // The receive button sends status "4" for the customer; the label changes only once the
        // server answers.
        row(list, 0).findViewById(R.id.Btrecive).performClick();
        // Marked received on the server's answer.
        waitFor(() -> "تم استلامها".equals(state(row(list, 0))));
        assertEquals("4", status(order));
    }

    @Test
    public void trackingFollowsTheAgentAsHeMoves() throws JSONException {
        order(3);
        // The agent's live position is read from the mandoop node under his id.
        DatabaseReference position = FirebaseDatabase.getInstance().getReference().child("mandoop")
                .child(agent.getString("id"));
        // Sets the first position before the tracking screen opens, so the first marker must
        // appear at 24.71.
        move(position, 24.71, 46.61);
        signIn(customer);
        MainActivity main = home();
        row(open(main, R.id.navOrders, R.id.RemotagatmyOrder), 0).findViewById(R.id.BtshowTrack).performClick();
        // The tap starts TrackLocation and sets Initializer.isToTrack. The intent it started is
        // used below to build that activity.
        Intent started = started(TrackLocation.class.getName());
        assertTrue(Initializer.isToTrack);
        ActivityController<TrackLocation> track = Robolectric.buildActivity(TrackLocation.class, started).setup();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) track.get().getSupportFragmentManager().findFragmentById(R.id.maptrack))
                .getMapAsync(m -> map[0] = m);
        // getMapAsync hands over the map later, so the test waits for both the map and its single
        // marker.
        waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1);
        Marker marker = map[0].getMarkers().get(0);
        assertEquals(24.71, marker.getPosition().latitude, 1e-9);

        move(position, 24.75, 46.65);
        // The marker object found earlier must move in place. The check below that the map still
        // has one marker shows no second marker is added.
        waitFor(() -> marker.getPosition().latitude == 24.75);
        assertEquals(46.65, marker.getPosition().longitude, 1e-9);
        assertEquals(1, map[0].getMarkers().size());

        track.get().onBackPressed();
        track.pause().stop().destroy();
        // Leaving the tracking screen with back and destroying it must clear the tracking flag
        // again.
        assertFalse(Initializer.isToTrack);
    }

    @Test
    public void familyAcceptsRejectsAndCancelsWaitingOrders() throws JSONException {
        // Three waiting orders. Each row i gets the button at buttons[i], so accept, reject and
        // cancel each go to a different order.
        String accepted = order(0), rejected = order(0), cancelled = order(0);
        signIn(family);
        RecyclerView list = open(home(), R.id.navOrders, R.id.RemotagatmyOrderfam);
        int[] buttons = {R.id.accapt, R.id.reject, R.id.cancel};
        // All three tapped before the first answer comes back.
        for (int i = 0; i < 3; i++) {
            row(list, i).findViewById(buttons[i]).performClick();
        }
        // Each answered order leaves the family's waiting list, so the list ends empty only after
        // all three answers have arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Accept gives "1" and reject gives "2".
        assertEquals("1", status(accepted));
        assertEquals("2", status(rejected));
        // The customer's list reads a cancelled order as ready.
        assertEquals("3", status(cancelled));
    }

    @Test
    public void agentListsRefreshesAndFetchesTheOrdersHeCarries() throws Exception {
        signIn(agent);
        MainActivity main = home();
        main.findViewById(R.id.navOrders).performClick();
        // Runs the tap's pending main-looper work before waiting for the agent's empty-list text.
        shadowOf(getMainLooper()).idle();
        waitFor(() -> main.findViewById(R.id.textmandoopemty).isShown());
        // order() assigns the agent as deliverer, so this order belongs to the agent's list, but
        // only after a refresh.
        order(0);
        RecyclerView list = main.findViewById(R.id.RemotagatmyOrderman);
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent())).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(row(list, 0).isShown());
        assertFalse(main.findViewById(R.id.textmandoopemty).isShown());
        // Moves the customer's stored location before the next order. The map checks at the end
        // expect the later order's marker at 24.8 / 46.8.
        api("updatelocation", "user_id", customer.getString("id"), "lat", "24.8", "lng", "46.8");
        String later = order(1);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent())).onRefresh();
        // While the reload is pending, no row of the emptied list is left to tap.
        assertNull(row(list, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the later order, as the Initializer.data checks that follow confirm.
        row(list, 1).performClick();
        familyplace place = next(familyplace.class);
        assertEquals(later, Initializer.data.getId());
        assertEquals(agent.getInt("id"), Initializer.data.getDeliverId().intValue());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) place.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1);
        assertEquals(24.8, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(46.8, map[0].getMarkers().get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void eachFilterShowsTheOrdersOfItsStatus() throws JSONException {
        // One order for each status 0 to 4, all from the same customer and family and carried by
        // the same agent.
        for (int s = 0; s <= 4; s++) {
            order(s);
        }
        // One row per role. The first entry is the list's id and the rest are its filter buttons,
        // with index 1 being the "all" filter. Each role sees all five orders under "all" and
        // exactly one under every other filter.
        int[][] screens = {
                {R.id.RemotagatmyOrder, R.id.BtAll1, R.id.Btreach1, R.id.BtRejected1},
                {R.id.RemotagatmyOrderfam, R.id.BtAll, R.id.Btreach, R.id.BtRejected, R.id.BtFinish, R.id.BtReicived},
                {R.id.RemotagatmyOrderman, R.id.BtAll1, R.id.Btreach1, R.id.BtRejected1, R.id.BtFinish1, R.id.BtReicived1}};
        JSONObject[] users = {customer, family, agent};
        for (int r = 0; r < 3; r++) {
            signIn(users[r]);
            MainActivity main = home();
            open(main, R.id.navOrders, screens[r][0]);
            for (int b = 1; b < screens[r].length; b++) {
                RecyclerView list = open(main, screens[r][b], screens[r][0]);
                assertEquals(b == 1 ? 5 : 1, list.getAdapter().getItemCount());
                if (r == 1) {
                    // In the family's list, only the fourth button's filter shows the reach view
                    // on its row.
                    assertEquals(b == 4, row(list, 0).findViewById(R.id.reach).getVisibility() == View.VISIBLE);
                }
                if (r == 0 && b > 1) {
                    // For the customer, the second and third filters show the label of their one
                    // order.
                    assertEquals(b == 2 ? "قيد التحضير" : "تم رفضها", state(row(list, 0)));
                }
            }
            // On a slow network the first filter's answer comes after the second list is shown.
            Initializer.queue(main).stop();
            main.findViewById(screens[r][1]).performClick();
            shadowOf(getMainLooper()).idle();
            main.findViewById(screens[r][3]).performClick();
            shadowOf(getMainLooper()).idle();
            Initializer.queue(main).start();
            RecyclerView list = main.findViewById(screens[r][0]);
            // Waits for every shown dialog to close, which marks that both held-back answers have
            // been handled.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void familyAcceptsOnlyAWaitingOrder() throws JSONException {
        // Row 0 is an order that is already accepted and row 1 is waiting, so the first tap tests
        // accepting an order that is no longer waiting.
        String order = order(1), stale = order(0);
        signIn(family);
        RecyclerView list = open(home(), R.id.navOrders, R.id.RemotagatmyOrderfam);
        row(list, 0).findViewById(R.id.accapt).performClick();
        shadowOf(getMainLooper()).idle();
        // The refused accept closes its dialog and keeps both rows. The server status stays "1",
        // and accepting again through the API is also refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", status(order));
        assertFalse(process(family, "1", order));

        // Rejected on her other device after the list loaded: each refusal keeps the row.
        assertTrue(process(family, "2", stale));
        for (int button : new int[]{R.id.accapt, R.id.cancel, R.id.reject}) {
            row(list, 1).findViewById(button).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", status(stale));
    }

    @Test
    public void customerReceivesOnlyAReadyOrder() throws JSONException {
        // Four orders with statuses 0 to 3, listed in the order they were made.
        String waiting = order(0);
        order(1);
        order(2);
        order(3);
        signIn(customer);
        RecyclerView list = open(home(), R.id.navOrders, R.id.RemotagatmyOrder);
        for (int i = 0; i < 4; i++) {
            // Only the fourth row, the order at status 3, may show the receive button.
            assertEquals(i == 3, row(list, i).findViewById(R.id.Btrecive).getVisibility() == View.VISIBLE);
        }
        // Sending status "4" through the API for a waiting order is refused, and the status stays
        // "0".
        assertFalse(process(customer, "4", waiting));
        assertEquals("0", status(waiting));
    }

    /** An order of the customer for a new item of the family, carried by the agent, moved to the status. */
    String order(int status) throws JSONException {
        // Each call saves a new item, so within one test the family's item list grows. That is why
        // the last item, not the first, is the one put in the cart.
        String c = customer.getString("id"), f = family.getString("id");
        api("saveitem", "user_id", f, "title", "كبسة", "item_desc", "بالدجاج", "price", "30", "duration", "1", "category", "2");
        JSONArray items = api("myitems", "user_id", f).getJSONArray("data");
        api("addToCart", "user_id", c, "item_id", items.getJSONObject(items.length() - 1).getString("id"),
                "qty", "1", "total", "30.0", "family_id", f, "type", "1");
        String line = api("cartitems", "user_id", c).getJSONArray("data").getJSONObject(0).getString("id");
        // updatedelevery assigns the agent to the cart line, so the order is carried by him once
        // confirmed.
        api("updatedelevery", "ids", line, "deliver_id", agent.getString("id"));
        assertTrue(api("confirmitems", "user_id", c).getBoolean("message"));
        JSONArray mine = api("myorders", "role", "1", "user_id", c, "status", "0").getJSONArray("data");
        // The newest of the customer's orders with status "0" is taken as the one just confirmed.
        String order = mine.getJSONObject(mine.length() - 1).getString("id");
        // Steps to reach each status. For example, status 4 runs family "1", family "3", then
        // customer "4"; status 2 is a single family "2".
        String[][] steps = {{}, {"1"}, {"2"}, {"1", "3"}, {"1", "3", "4"}};
        for (String step : steps[status]) {
            // Only step "4" is taken by the customer; every other step is taken by the family.
            // Each step must be accepted by the server.
            assertTrue(process(step.equals("4") ? customer : family, step, order));
        }
        return order;
    }

    /**
     * Sends a status change as the given user and returns the server's boolean "message", which is
     * false when the change is refused.
     */
    static boolean process(JSONObject actor, String status, String order) throws JSONException {
        return api("orderprocess", "user_id", actor.getString("id"), "status", status, "order_id", order)
                .getBoolean("message");
    }

    /**
     * Reads the order's current status from the server. A JSON failure becomes an AssertionError,
     * so callers need not declare JSONException.
     */
    static String status(String order) {
        try {
            return api("orderinfo", "order_id", order).getJSONObject("data").getString("status");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * updateChildren sets only these three keys on the node, so other children of the agent's node
     * are left as they are.
     */
    static void move(DatabaseReference agent, double lat, double lng) {
        // As the agent's app writes it: his Id and the position as strings.
        Map<String, Object> position = new HashMap<>();
        position.put("Id", agent.getKey());
        position.put("lat", String.valueOf(lat));
        position.put("lng", String.valueOf(lng));
        agent.updateChildren(position);
    }

    /** Taps the button and waits for the order list it shows to be filled. */
    static RecyclerView open(MainActivity main, int button, int list) {
        main.findViewById(button).performClick();
        // Runs the click's pending main-looper work before the list is looked up.
        shadowOf(getMainLooper()).idle();
        RecyclerView shown = main.findViewById(list);
        waitFor(() -> shown.getAdapter().getItemCount() > 0);
        return shown;
    }

    /** The row at the position, laid out as on screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Trimmed label of the row's Txttextempty view, which the tests compare with the expected
     * status label.
     */
    static String state(View row) {
        return ((TextView) row.findViewById(R.id.Txttextempty)).getText().toString().trim();
    }
}
