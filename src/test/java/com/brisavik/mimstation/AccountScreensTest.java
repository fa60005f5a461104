/*
 * Opens each role's account screen as a user would: the account is stored in preferences, the app
 * runs from its launcher to MainActivity, and the navAccount button leads to the role's screen.
 * Items and orders are made beforehand through api() calls, as the family's and customer's own
 * devices would make them. Every test registers fresh users, so lists start empty and the expected
 * row counts hold. Checks wait on the main looper until lists fill, then compare the texts a user
 * would see.
 */
package com.brisavik.mimstation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavik.mimstation.Activity.AccountFamActivity;
import com.brisavik.mimstation.Activity.AccountMandoopActivity;
import com.brisavik.mimstation.Activity.AccountNormalActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Fragments.montageFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account screen of each role, opened from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestBase {

    /** Signs the user in, starts the app and opens the account screen of his role. */
    static <T extends Activity> T openAccount(JSONObject user, Class<T> screen) {
        // The account must be stored before the app starts, so the launcher path lands on
        // MainActivity already signed in with this role.
        signIn(user);
        MainActivity main = home();
        // The button makes MainActivity start the account activity; next() waits for that intent,
        // passing over others, and creates the screen.
        main.findViewById(R.id.navAccount).performClick();
        return next(screen);
    }

    /** A customer orders a new family's item, delivered by the agent; as their devices would. */
    static void order(JSONObject customer, String title, String agentId) throws JSONException {
        // Role 2 registers a family, a fresh one on each call, so its item list holds only the
        // item saved below.
        String family = newUser(2).getString("id"), user = customer.getString("id");
        api("saveitem", "user_id", family, "title", title, "item_desc", "طازج", "price", "15",
                "duration", "ساعة", "category", "1");
        String item = api("myitems", "user_id", family).getJSONArray("data").getJSONObject(0).getString("id");
        api("addToCart", "user_id", user, "item_id", item, "qty", "2", "total", "30", "family_id", family, "type", "3");
        // Both callers pass a newly registered customer, so this line is the only one in the cart.
        String line = api("cartitems", "user_id", user).getJSONArray("data").getJSONObject(0).getString("id");
        // Sets the delivery agent on the cart line with the same ids and deliver_id keys the
        // updatedelevery request sends; it has to come before confirmitems.
        api("updatedelevery", "ids", line, "deliver_id", agentId);
        api("confirmitems", "user_id", user);
    }

    /**
     * A customer's account lists his single order beside his profile and hides imagenormal;
     * clicking the row's title puts montageFragment into the container instead of opening another
     * screen.
     */
    @Test
    public void customerSeesProfileAndOrdersAndAnOrderOpensInPlace() throws JSONException {
        JSONObject customer = newUser(1);
        order(customer, "كعك بالتمر", "0");
        AccountNormalActivity account = openAccount(customer, AccountNormalActivity.class);
        RecyclerView list = account.findViewById(R.id.ReAccount);
        waitFor(() -> list.getChildCount() == 1);
        List<String> texts = visibleTexts(account.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(customer.getString("name"),
                customer.getString("phone"), customer.getString("email"), "كعك بالتمر")));
        assertEquals(View.GONE, account.findViewById(R.id.imagenormal).getVisibility());

        list.getChildAt(0).findViewById(R.id.TxtTitle).performClick();
        waitFor(() -> account.getSupportFragmentManager().findFragmentById(R.id.container) instanceof montageFragment);
    }

    /**
     * The agent chosen for an order sees his name, his city, the new delivery notification as one
     * row, and a visible map3 fragment.
     */
    @Test
    public void agentSeesProfileNotificationsAndMap() throws JSONException {
        JSONObject agent = newUser(3);
        order(newUser(1), "فطائر", agent.getString("id"));
        AccountMandoopActivity account = openAccount(agent, AccountMandoopActivity.class);
        RecyclerView list = account.findViewById(R.id.Renotification);
        waitFor(() -> list.getChildCount() == 1);
        List<String> texts = visibleTexts(account.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(agent.getString("name"),
                agent.getString("cityname"), "لديك طلب توصيل جديد")));
        assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.map3).isVisible());
    }

    /**
     * A new family has no items, so the empty text shows and the adapter counts zero.
     */
    @Test
    public void familyWithoutItemsSeesEmptyText() throws JSONException {
        JSONObject family = newUser(2);
        AccountFamActivity account = openAccount(family, AccountFamActivity.class);
        View empty = account.findViewById(R.id.emts);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(account.getWindow().getDecorView()).contains(family.getString("name")));
        assertEquals(0, ((RecyclerView) account.findViewById(R.id.ReAccountfam)).getAdapter().getItemCount());
    }

    /**
     * Pressing fave1 on both of a family's rows makes the backend list two favourites for her own
     * user id.
     */
    @Test
    public void familysHeartsFavouriteEachOfHerItems() throws JSONException {
        JSONObject family = newUser(2);
        String id = family.getString("id");
        for (String title : new String[]{"كنافة", "بسبوسة"}) {
            api("saveitem", "user_id", id, "title", title, "item_desc", "طازج", "price", "20", "duration", "1", "category", "1");
        }
        AccountFamActivity account = openAccount(family, AccountFamActivity.class);
        RecyclerView list = account.findViewById(R.id.ReAccountfam);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.fave1).performClick();
        list.getChildAt(1).findViewById(R.id.fave1).performClick();
        // The backend is polled rather than the screen, since the clicks send requests whose
        // answers come later; a missing data array counts as not yet.
        waitFor(() -> api("myfavourites", "user_id", id).optJSONArray("data") != null
                && api("myfavourites", "user_id", id).optJSONArray("data").length() == 2);
    }
}
