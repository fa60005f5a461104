/*
 * Shows the given price and quantity, and on save sends an updatecart request with the user id,
 * line id and new quantity. On a true "message" it copies the answer's qty and price into the
 * montage at the given position in CartActivity.montages. It then calls CartActivity.refresh and
 * closes. The position must still index that shared static list when the answer arrives.
 */
package com.brisavik.mimstation.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.CartActivity;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.updatecart;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the quantity of one cart line, then shows the line's new figures in the cart.
 */
public class modifyClass extends Dialog {
    /**
     * price and qty only prefill the dialog; the figures saved to the line come from the answer.
     */
    private final String userId, lineId, price, qty;
    private final int position;

    public modifyClass(Context context, String userId, String lineId, String price, String qty, int position) {
        super(context);
        this.userId = userId;
        this.lineId = lineId;
        this.price = price;
        this.qty = qty;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_cart);
        TextView priceText = findViewById(R.id.TxtModifyPrice);
        EditText qtyText = findViewById(R.id.Edqty);
        priceText.setText(price);
        qtyText.setText(qty);
        findViewById(R.id.BtSaveQty).setOnClickListener(view -> {
            String newQty = qtyText.getText().toString();
            // Only an empty quantity is stopped here, and any other text is sent as typed.
            if (newQty.isEmpty()) {
                qtyText.setError(getContext().getString(R.string.error));
                return;
            }
            updatecart request = new updatecart(response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A false message or bad JSON leaves the dialog open and the cart line
                    // unchanged.
                    if (jsonObject.getBoolean("message")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        montage line = CartActivity.montages.get(position);
                        line.setQ(data.getString("qty"));
                        line.setPrice(data.getString("price"));
                        CartActivity.refresh();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, userId, lineId, newQty);
            Initializer.queue(getContext()).add(request);
        });
    }
}
