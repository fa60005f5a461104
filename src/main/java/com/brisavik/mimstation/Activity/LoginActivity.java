/*
 * Checks the email and password fields in order, then sends a login request whose answer goes to
 * signIn. signIn stops on a false "message". Otherwise it maps the same answer to User with Gson
 * and saves each account field in the pref_account preferences that MainActivity reads. For role 3
 * it also merges the agent's id, name, image and city into the Firebase node mandoop/<id>. It then
 * opens MainActivity and finishes, so Back does not return to the login.
 */
package com.brisavik.mimstation.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.User.User;
import com.brisavik.mimstation.volley.login;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Signs in with email and password, stores the account as RegisterActivity does and opens
 * MainActivity. A delivery agent is put online for customers to choose.
 */
public class LoginActivity extends AppCompatActivity {
    EditText EdEmail;
    EditText EdPassword;
    TextView TxtReig;
    Button BtLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        TxtReig.setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
        BtLogin.setOnClickListener(view -> {
            String email = EdEmail.getText().toString();
            String password = EdPassword.getText().toString();
            // Only the first empty field gets an error, and the request goes out only when both
            // are filled.
            if (email.isEmpty()) {
                EdEmail.setError(getString(R.string.error));
            } else if (password.isEmpty()) {
                EdPassword.setError(getString(R.string.error));
            } else {
                Initializer.queue(this).add(new login(this::signIn, email, password));
            }
        });
    }

    private void signIn(String response) {
        try {
            // A false flag and unparseable JSON both end the sign-in here, but only the false flag
            // shows a toast.
            if (!new JSONObject(response).getBoolean("message")) {
                Toast.makeText(this, "البريد أو كلمة المرور غير صحيحة", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        User user = new Gson().fromJson(response, User.class);
        SharedPreferences.Editor editor = getSharedPreferences(contants.pref_account, MODE_PRIVATE).edit();
        editor.putString(contants.username, user.getData().getName());
        editor.putString(contants.email, user.getData().getEmail());
        editor.putString(contants.image, user.getData().getImage());
        editor.putString(contants.phone, user.getData().getPhone());
        // role, lat and lng are saved with toString and id with putInt, so a role of 3 is stored
        // as "3", the string MainActivity compares against.
        editor.putString(contants.role, user.getData().getRole().toString());
        editor.putInt(contants.id, user.getData().getId());
        editor.putString(contants.cityname, user.getData().getCityname());
        editor.putString(contants.lat, user.getData().getLat().toString());
        editor.putString(contants.lng, user.getData().getLng().toString());
        editor.apply();
        // equals(3) boxes the 3 as an Integer, so it matches only an Integer role of exactly 3.
        if (user.getData().getRole().equals(3)) {
            // MainActivity, opened next, puts him online at this place.
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("Id", user.getData().getId().toString());
            userMap.put("username", user.getData().getName());
            userMap.put("image", user.getData().getImage());
            userMap.put("city", user.getData().getCityname());
            // updateChildren merges these four keys into mandoop/<id> and leaves the node's other
            // children, such as lat, lng and isOn, unchanged.
            FirebaseDatabase.getInstance().getReference().child("mandoop")
                    .child(user.getData().getId().toString()).updateChildren(userMap);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    void openForgetPassword() {
        startActivity(new Intent(this, ForgetPassword.class));
    }
}
