/*
 * Tests of the notifications screen, run under Robolectric against the server that the api helper
 * calls. order builds an order through the server as another device would, and openNotifications
 * signs an account in and switches the bottom bar to NotificationFragment. One test changes an
 * order's status and reads the rows. The other triggers pull-to-refresh by calling
 * SwipeRefreshLayout's private listener through reflection; it checks that the empty text gives
 * way to the list and that a second pull clears the rows until the reload answers.
 */
package com.brisavik.mimstation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Fragments.NotificationFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The signed-in user's notifications, written by the server as his orders move. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestBase {

    /** The customer orders one item of the family (as another device would); returns the order id. */
    static String order(JSONObject customer, JSONObject family) throws Exception {
        // The family saves a new item and the customer orders it. A new family from newUser has no
        // other items, so the first entry of myitems is the item just saved.
        String famId = family.getString("id"), id = customer.getString("id");
        api("saveitem", "user_id", famId, "title", "معمول", "item_desc", "بالتمر", "price", "20",
                "duration", "1", "category", "1");
        String item = api("myitems", "user_id", famId).getJSONArray("data").getJSONObject(0).getString("id");
        api("addToCart", "user_id", id, "item_id", item, "qty", "1", "total", "20", "family_id", famId, "type", "3");
        // confirmitems turns the customer's cart into an order; the lookup below then takes the
        // first of his orders filtered by status "0".
        api("confirmitems", "user_id", id);
        return api("myorders", "role", "1", "user_id", id, "status", "0").getJSONArray("data").getJSONObject(0).getString("id");
    }

    /** Signs the account in, starts the app and opens the notifications from the bottom bar. */
    static View openNotifications(JSONObject user) {
        signIn(user);
        MainActivity main = home();
        main.findViewById(R.id.navNotifications).performClick();
        // Waits until the container holds a NotificationFragment, so the view returned below
        // belongs to the notifications screen and not to the one shown before the tap.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotificationFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void aCustomerSeesWhatHappenedToHisOrderNewestFirst() throws Exception {
        JSONObject customer = newUser(1), family = newUser(2);
        // The family moves the order to status "1". The customer then has two notifications, one
        // for sending and one for acceptance, and the newer one must come first.
        api("orderprocess", "user_id", family.getString("id"), "status", "1", "order_id", order(customer, family));
        View screen = openNotifications(customer);
        RecyclerView list = screen.findViewById(R.id.ReNotifications);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("تم قبول طلبك", "تم إرسال طلبك"), visibleTexts(list));
    }

    @Test
    public void pullToRefreshShowsNewNotificationsInPlaceOfTheEmptyText() throws Exception {
        JSONObject family = newUser(2);
        View screen = openNotifications(family);
        // A new family has no notifications yet, so the empty text is the first state; the order
        // placed next exists only on the server until a refresh.
        waitFor(() -> screen.findViewById(R.id.notemty).isShown());
        order(newUser(1), family);

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        // The test has no real swipe gesture, so it takes the listener SwipeRefreshLayout keeps in
        // its private mListener field and calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        RecyclerView list = screen.findViewById(R.id.ReNotifications);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(list.isShown());
        assertFalse(screen.findViewById(R.id.notemty).isShown());
        assertEquals(Arrays.asList("لديك طلب جديد"), visibleTexts(list));
        // The refresh indicator must be turned off once the reloaded list is shown.
        assertFalse(swipe.isRefreshing());
        // A second pull: while it reloads, no row of the emptied list is left.
        assertTrue(OrdersTest.row(list, 0).isShown());
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Right after the second onRefresh, before any answer, row 0 is gone, so the list is
        // emptied as the reload starts.
        assertNull(OrdersTest.row(list, 0));
        // The reload then brings back the single notification.
        waitFor(() -> list.getChildCount() == 1);
    }
}
