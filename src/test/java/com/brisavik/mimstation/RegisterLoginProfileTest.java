/*
 * Tests of registering as customer or agent, logging in, recovering a password and editing the
 * profile, run under Robolectric against the server. The screens are driven through click, which
 * runs pending main-looper work after each tap, and answer, which hands a result back to a screen
 * waiting for one. Results are checked in the account SharedPreferences, through login on the
 * server and, for an agent, in Firebase. register() reaches RegisterActivity as a guest from the
 * home screen, and fill and FIELDS keep the form's fields and values in the same order. The
 * Geocoder shadow gives the location picker a fixed address.
 */
package com.brisavik.mimstation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.CompleteRegActivity;
import com.brisavik.mimstation.Activity.ForgetPassword;
import com.brisavik.mimstation.Activity.LoginActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.ModifiyActivity;
import com.brisavik.mimstation.Activity.RegisterActivity;
import com.brisavik.mimstation.Activity.ShrootActivity;
import com.brisavik.mimstation.Activity.firstsplachActivity;
import com.brisavik.mimstation.Utils.contants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, forgotten password and profile editing. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginProfileTest extends AppTestBase {
    /**
     * The single address the shadow Geocoder returns, which the location field must show after a
     * place is picked.
     */
    static final String ADDRESS = "حي الروضة، جدة";
    /**
     * The register form's fields in the order the app checks them; fill's values follow the same
     * order.
     */
    static final int[] FIELDS = {R.id.Edname, R.id.Edemail, R.id.Edphone, R.id.EdPassword, R.id.EdPassword2};

    /** The platform's geocoder, which has no service under Robolectric, knows one address. */
    @Implements(Geocoder.class)
    public static class KnownAddress {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = KnownAddress.class)
    public void customerRegistersWithCityPhotoAndPlaceAndReachesHome() throws Exception {
        RegisterActivity reg = register();
        Spinner cities = reg.findViewById(R.id.SpCities);
        // The city spinner has five entries, and entry 1 is the city whose name is expected in the
        // prefs at the end.
        assertEquals(5, cities.getCount());
        cities.setSelection(1);
        // Choosing the customer category sets the role checked as "1" later, and changes the
        // upload prompt to the text checked next.
        click(reg, R.id.user);
        assertEquals("ارفاق صورة شخصية", text(reg, R.id.text));
        click(reg, R.id.text);
        answer(reg, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        assertTrue(reg.findViewById(R.id.image2).isShown());
        click(reg, R.id.Btlocation);
        // The location picker's result carries latitude 21.5, which the server must store as the
        // string "21.5".
        answer(reg, Activity.RESULT_OK, new Intent().putExtra("latitude", 21.5).putExtra("longitude", 39.2));
        assertEquals(ADDRESS, text(reg, R.id.EdLocation));
        acceptTerms(reg);
        // The terms screen is built on its own to check that its text starts with the expected
        // heading.
        String terms = text(Robolectric.buildActivity(ShrootActivity.class).setup().get(), R.id.htmes);
        assertTrue(terms.startsWith("📍اتفاقية الاستخدام\nمقدمة\n"));
        // A nanoTime suffix makes the name, email and phone new on every run, so the server does
        // not reject them as already taken.
        String n = String.valueOf(System.nanoTime());
        fill(reg, n);
        click(reg, R.id.Btregister2);

        next(MainActivity.class);
        assertEquals("1", prefs().getString(contants.role, ""));
        assertEquals("جدة", prefs().getString(contants.cityname, ""));
        JSONObject stored = api("login", "email", n + "@mail.test", "password", "secret12").getJSONObject("data");
        assertEquals(prefs().getInt(contants.id, 0), stored.getInt("id"));
        assertEquals("21.5", stored.getString("lat"));
        assertTrue(stored.getString("image").startsWith("uploads/"));
    }

    @Test
    public void agentCompletesHisPhotoThenIsWrittenToFirebaseAndSentToLogin() throws Exception {
        RegisterActivity reg = register();
        // Choosing the agent category makes the photo tap open CompleteRegActivity for result with
        // request code 100.
        click(reg, R.id.mandoop);
        click(reg, R.id.text);
        ShadowActivity.IntentForResult started = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        CompleteRegActivity complete = Robolectric.buildActivity(CompleteRegActivity.class, started.intent).setup().get();
        assertEquals(firstsplachActivity.infos.get(0).getPolicy(), text(complete, R.id.shroot));
        click(complete, R.id.addImages);
        Uri picked = Uri.parse("content://gallery.test/images/7");
        // Registers the PNG under a content URI with the shadow resolver, so the activity can open
        // the picked gallery image.
        shadowOf(complete.getContentResolver()).registerInputStream(picked, new FileInputStream(png()));
        answer(complete, Activity.RESULT_OK, new Intent().setData(picked));
        click(complete, R.id.radioButtonAccapt);
        click(complete, R.id.finish);
        // The two activities are built separately, so the agent screen's result is passed back to
        // the register screen by hand.
        shadowOf(reg).receiveResult(started.intent, shadowOf(complete).getResultCode(), shadowOf(complete).getResultIntent());
        assertEquals(reg.getString(R.string.newNewAccoutn), text(reg, R.id.Btregister2));
        acceptTerms(reg);
        String n = String.valueOf(System.nanoTime());
        fill(reg, n);
        click(reg, R.id.Btregister2);

        // An agent is sent to LoginActivity instead of the home screen, but his role and id are
        // still saved.
        next(LoginActivity.class);
        assertEquals("3", prefs().getString(contants.role, ""));
        String id = String.valueOf(prefs().getInt(contants.id, 0));
        DataSnapshot[] node = new DataSnapshot[1];
        // Reads the agent's Firebase node once. onCancelled does nothing, so a cancelled read
        // leaves node[0] null and the wait below never sees its condition hold.
        FirebaseDatabase.getInstance().getReference().child("mandoop").child(id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        node[0] = snapshot;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        waitFor(() -> node[0] != null);
        assertEquals(id, node[0].child("Id").getValue());
        assertTrue(api("login", "email", n + "@mail.test", "password", "secret12").getJSONObject("data")
                .getString("image").startsWith("uploads/"));
    }

    @Test
    public void registerChecksItsFieldsInTheCodesOrder() {
        RegisterActivity reg = register();
        // Each tap must flag the first field still empty; filling it with six letters moves the
        // check on to the next field.
        for (int field : FIELDS) {
            click(reg, R.id.Btregister2);
            assertEquals(reg.getString(R.string.error), error(reg, field));
            type(reg, field, "abcdef");
        }
        click(reg, R.id.Btregister2);
        // With all fields filled, the missing terms are reported by toast, and after that the
        // missing category.
        assertEquals("يجب المواقفه على الشروط والاحكام .", ShadowToast.getTextOfLatestToast());
        acceptTerms(reg);
        click(reg, R.id.Btregister2);
        assertEquals("يجب اختيار الفئة .", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.user);
        // Unequal passwords are flagged on the second password field.
        type(reg, R.id.EdPassword2, "abcdefg");
        click(reg, R.id.Btregister2);
        assertEquals("كلمة المرور غير متطابقه", error(reg, R.id.EdPassword2));
        type(reg, R.id.EdPassword2, "abcdef");
        click(reg, R.id.Btregister2);
        // With equal six-letter passwords, the first password field gets the passerror2 message.
        assertEquals(reg.getString(R.string.passerror2), error(reg, R.id.EdPassword));
    }

    @Test
    public void aTakenEmailAndPhoneAreMarkedOnTheirFields() throws Exception {
        JSONObject taken = newUser(1);
        RegisterActivity reg = register();
        click(reg, R.id.user);
        click(reg, R.id.text);
        // The photo pick is cancelled, so registration goes on without a photo.
        answer(reg, Activity.RESULT_CANCELED, null); // no photo picked
        acceptTerms(reg);
        fill(reg, String.valueOf(System.nanoTime()));
        type(reg, R.id.Edemail, taken.getString("email"));
        type(reg, R.id.Edphone, taken.getString("phone"));
        click(reg, R.id.Btregister2);
        // The errors arrive with the server's answer, so the test waits for the email error before
        // checking the phone error and that the name field has none.
        waitFor(() -> error(reg, R.id.Edemail) != null);
        assertEquals("هناك خطأ فى رقم الهاتف مستخدم مسبقا", error(reg, R.id.Edphone));
        assertNull(error(reg, R.id.Edname));
    }

    @Test
    public void fromRegisterAUserRecoversHisPasswordAndLogsIn() throws Exception {
        JSONObject user = newUser(2);
        RegisterActivity reg = register();
        click(reg, R.id.loginTxt);
        // Register and login link to each other. Going to register and back leaves the same
        // LoginActivity in use for the recovery link.
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.registerTxt);
        next(RegisterActivity.class);
        click(login, R.id.forgettext);
        ForgetPassword forget = next(ForgetPassword.class);
        type(forget, R.id.Ednumbermissed, user.getString("phone"));
        click(forget, R.id.BtNextmissed);
        // Recovery with a known phone finishes the ForgetPassword screen.
        waitFor(forget::isFinishing);
        // Logs in with the password newUser gave the account; the role saved is the family's "2".
        type(login, R.id.Edemaillogin, user.getString("email"));
        type(login, R.id.EdPasswordlogin, "secret12");
        click(login, R.id.BtLogin1);

        next(MainActivity.class);
        assertEquals(user.getInt("id"), prefs().getInt(contants.id, 0));
        assertEquals("2", prefs().getString(contants.role, ""));
    }

    @Test
    public void aWrongPasswordAndAnUnknownPhoneAreRefused() throws Exception {
        JSONObject user = newUser(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.Edemaillogin, user.getString("email"));
        type(login, R.id.EdPasswordlogin, "secret13");
        click(login, R.id.BtLogin1);
        // A wrong password shows a toast, keeps the login screen open and saves no id.
        waitFor(() -> "البريد أو كلمة المرور غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs().contains(contants.id));

        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        click(forget, R.id.BtNextmissed);
        // An empty phone is refused on the field before any request. A new random number is then
        // refused with the server's no-account message.
        assertEquals(forget.getString(R.string.error), error(forget, R.id.Ednumbermissed));
        type(forget, R.id.Ednumbermissed, "1" + System.nanoTime());
        click(forget, R.id.BtNextmissed);
        waitFor(() -> "لا يوجد حساب بهذا الرقم".equals(String.valueOf(error(forget, R.id.Ednumbermissed))));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void aSignedInUserEditsHisNamePasswordAndPhoto() throws Exception {
        // Made through upload with a photo and city "2", so the old image and the city can be
        // compared after the edit.
        JSONObject user = userWithPhoto();  // of Jeddah
        signIn(user);
        MainActivity main = home();
        click(main, R.id.navProfile);
        ModifiyActivity edit = next(ModifiyActivity.class);
        assertEquals(user.getString("name"), text(edit, R.id.EdModifiyName));
        click(edit, R.id.imagetomodifiy);
        answer(edit, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        type(edit, R.id.EdModifiyName, "new" + user.getString("name"));
        type(edit, R.id.EdModifiyPassword, "changed12");
        type(edit, R.id.EdModifiyPassword2, "changed12");
        click(edit, R.id.BtModifiy);

        next(MainActivity.class);
        // Logging in with the new password proves it was saved. The prefs must hold the new name
        // and the server's new image path, and the city must be unchanged.
        JSONObject stored = api("login", "email", user.getString("email"), "password", "changed12").getJSONObject("data");
        assertEquals("new" + user.getString("name"), prefs().getString(contants.username, ""));
        assertEquals(stored.getString("image"), prefs().getString(contants.image, ""));
        assertFalse(stored.getString("image").equals(user.getString("image")));
        assertEquals("جدة", stored.getString("cityname"));
    }

    @Test
    public void editRefusesEmptyFieldsAndUnequalPasswords() {
        signIn(newUser(1));
        ModifiyActivity edit = Robolectric.buildActivity(ModifiyActivity.class).setup().get();
        assertTrue(edit.findViewById(R.id.imagetomodifiy).isShown()); // his first photo can be picked
        // Clearing the name makes it the first field flagged. Each field is then filled with "a"
        // plus its id, so the two passwords always differ.
        type(edit, R.id.EdModifiyName, "");
        for (int field : new int[]{R.id.EdModifiyName, R.id.EdModifiyPassword, R.id.EdModifiyPassword2}) {
            click(edit, R.id.BtModifiy);
            assertEquals(edit.getString(R.string.error), error(edit, field));
            type(edit, field, "a" + field);
        }
        click(edit, R.id.BtModifiy);
        // The mismatch is flagged on both password fields, and the latest dialog is not showing.
        assertEquals("كلمة المرور غير متطابقه", error(edit, R.id.EdModifiyPassword));
        assertEquals("كلمة المرور غير متطابقه", error(edit, R.id.EdModifiyPassword2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A guest at the home screen asks for his profile and is sent to register. */
    private static RegisterActivity register() {
        // Resets the static category choice, so each registration starts with no category chosen,
        // as the category toast check needs.
        RegisterActivity.catSelecated = -1;
        MainActivity main = home();
        click(main, R.id.navProfile);
        return next(RegisterActivity.class);
    }

    /** The terms link opens ShrootActivity; coming back ticks the box. */
    private static void acceptTerms(RegisterActivity reg) {
        ((ViewGroup) reg.findViewById(R.id.chenck).getParent()).getChildAt(1).performClick();
        assertEquals(ShrootActivity.class.getName(), answer(reg, Activity.RESULT_CANCELED, null).getComponent().getClassName());
    }

    private static void fill(RegisterActivity reg, String n) {
        String[] values = {"user" + n, n + "@mail.test", n, "secret12", "secret12"};
        for (int i = 0; i < FIELDS.length; i++) {
            type(reg, FIELDS[i], values[i]);
        }
    }

    /** Answers the screen the activity started for a result, returning what it started. */
    private static Intent answer(Activity from, int resultCode, Intent data) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * Idles the main looper after the tap, so the work the tap posted has run when the helper
     * returns.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text, without idling the looper; the text is read on the next click.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when the field shows no error, which the tests use both to wait for and to deny an
     * error.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /**
     * The account preferences file where the app saves id, role, name, image and city.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
    }

    /** Registers a customer of Jeddah with a photo, as the app's upload does. */
    private static JSONObject userWithPhoto() throws Exception {
        String n = String.valueOf(System.nanoTime());
        return upload("register", "image", png(), "email", n + "@mail.test", "name", "user" + n, "phone", n,
                "password", "secret12", "city", "2", "role", "1").getJSONObject("data");
    }
}
