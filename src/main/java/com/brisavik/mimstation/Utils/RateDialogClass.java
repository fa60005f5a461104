/*
 * On the send button it posts a makerate request with the user id, the item id and the bar's
 * rating cut to an int. Its callback closes the dialog only on a true "message". Any other answer,
 * including unparseable JSON, leaves the dialog open with the Error string in a toast.
 */
package com.brisavik.mimstation.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.volley.makerate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user rate an item from one to five stars and sends the rating.
 */
public class RateDialogClass extends Dialog {
    /**
     * Used for the toasts and as the context that Initializer.queue receives.
     */
    private final Activity activity;
    private final String userId, itemId;

    public RateDialogClass(Activity activity, String userId, String itemId) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        this.itemId = itemId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        RatingBar ratingBar = findViewById(R.id.rateBar);
        findViewById(R.id.BtSendRate).setOnClickListener(view -> {
            makerate request = new makerate(response -> {
                try {
                    if (new JSONObject(response).getBoolean("message")) {
                        Toast.makeText(activity, "تم إرسال التقييم", Toast.LENGTH_SHORT).show();
                        dismiss();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(activity, activity.getString(R.string.Error), Toast.LENGTH_SHORT).show();
            }, userId, itemId, String.valueOf((int) ratingBar.getRating()));
            Initializer.queue(activity).add(request);
        });
    }
}
