/*
 * Follows an agent's presence record under mandoop/<id> in Firebase from login, through the app
 * closing, to the app starting again. The agent signs in on LoginActivity and a MainActivity is
 * built from the intent it opens, while an earlier MainActivity from the launcher stays open. The
 * IS_APP_CLOSED preference turns true only once the last MainActivity is gone, and by then the app
 * has started MyService, whose run turns isOn false. presence() reads one field at a time and runs
 * the main looper until Firebase answers.
 */
package com.brisavik.mimstation;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brisavik.mimstation.Activity.LoginActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Utils.contants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in delivery agent is online for customers until his app closes. */
@RunWith(RobolectricTestRunner.class)
public class AgentPresenceTest extends AppTestBase {

    @Test
    public void signedInAgentIsOnlineUntilHisAppClosesAndAgainAtHisPlaceWhenItStarts() throws JSONException {
        JSONObject agent = newUser(3);
        MainActivity first = home();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(agent)).setup();
        // Login alone fills the record: username and city copy the account, and lat is the 24.7
        // that newUser registers.
        assertEquals(Boolean.TRUE, presence(agent, "isOn"));
        assertEquals(agent.getString("name"), presence(agent, "username"));
        assertEquals(agent.getString("cityname"), presence(agent, "city"));
        assertEquals("24.7", presence(agent, "lat"));

        // The app closes when its last MainActivity finishes.
        main.get().finish();
        main.pause().stop().destroy();
        // Still false, because the launcher's MainActivity, first, remains open.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE)
                .getBoolean(contants.IS_APP_CLOSED, false));
        close(first);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE)
                .getBoolean(contants.IS_APP_CLOSED, false));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the test creates MyService itself and
        // calls onStartCommand.
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        waitFor(() -> Boolean.FALSE.equals(presence(agent, "isOn")));

        // Starting the app again, even when it is closed right after, sets isOn back and restores
        // lat to the registered place.
        close(home());
        assertEquals(Boolean.TRUE, presence(agent, "isOn"));
        assertEquals("24.7", presence(agent, "lat"));
    }

    /** Signs in on the login screen and returns the intent it opens MainActivity with. */
    private static Intent logIn(JSONObject agent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Edemaillogin)).setText(agent.optString("email"));
        ((EditText) login.findViewById(R.id.EdPasswordlogin)).setText("secret12");
        login.findViewById(R.id.BtLogin1).performClick();
        // Login finishes itself once the backend answers; the MainActivity intent it started is
        // then fetched.
        waitFor(login::isFinishing);
        return started(MainActivity.class.getName());
    }

    private static Object presence(JSONObject agent, String field) {
        // One-element arrays let the listener store its results; read is kept apart from value
        // because a missing field gives null.
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child("mandoop/" + agent.optString("id") + "/" + field)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                        read[0] = true;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // If the read is cancelled, read stays false and waitFor fails after its 20 seconds.
        waitFor(() -> read[0]);
        return value[0];
    }
}
