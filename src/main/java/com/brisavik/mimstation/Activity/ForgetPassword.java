/*
 * Reads a phone number and, when it is not empty, sends it in a forgetpassword request added to
 * the queue from Initializer.queue. The answer's boolean "message" decides the outcome: true shows
 * a toast and finishes the screen, and false puts an error on the number field.
 */
package com.brisavik.mimstation.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.volley.forgetpassword;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * Asks the backend to send a password reset to the account that has the given phone number, then
 * returns to the login screen that opened it.
 */
public class ForgetPassword extends AppCompatActivity {
    EditText EdNumber;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        next.setOnClickListener(view -> {
            String phone = EdNumber.getText().toString();
            // An empty number never reaches the backend, and the field shows the shared error
            // string instead.
            if (phone.isEmpty()) {
                EdNumber.setError(getString(R.string.error));
                return;
            }
            Initializer.queue(this).add(new forgetpassword(response -> {
                try {
                    // A JSON answer without a boolean "message" throws and is only logged, so the
                    // screen stays as it was.
                    if (new JSONObject(response).getBoolean("message")) {
                        Toast.makeText(this, "تم إرسال رسالة استعادة كلمة المرور إلى هاتفك", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        EdNumber.setError("لا يوجد حساب بهذا الرقم");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, phone));
        });
    }
}
