/*
 * Shows a list of montage orders, each row with title, price, place, family name and an image
 * built from contants.url plus the item's image path. The status string fixed at construction
 * decides which of the accept, reject, cancel and reach buttons show. Accept, reject and cancel
 * each queue an orderprocess request with the family id, a step code and the order id. When the
 * JSON reply has a true "message", the tapped order is taken out of mData and the whole list is
 * redrawn.
 */
package com.brisavik.mimstation.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.orderprocess;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of montage orders. Which buttons a row shows depends on the list's status given to the
 * constructor, not on the row, so every row on screen gets the same set of buttons.
 */
public class MyorderFamilyAdapter extends RecyclerView.Adapter<MyorderFamilyAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so rows removed after a successful request also disappear
     * from the list the caller passed in.
     */
    private List<montage> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * One dialog for the whole adapter. Each onCreateViewHolder call replaces it, so a tap on any
     * row shows and dismisses the dialog built for the most recently created row.
     */
    ProgressDialog progressDialog;
    /**
     * Compared with "1" to "5" in onBindViewHolder. Any other value leaves the layout's own button
     * visibility in place, except reach, which is hidden.
     */
    private String status;

    // data is passed into the constructor
    public MyorderFamilyAdapter(Context context, List<montage> data, String status) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.status = status;
    }
    /**
     * Same as the three-argument constructor, but also sets the row click listener that
     * ViewHolder.onClick calls with the adapter position.
     */
    public MyorderFamilyAdapter(Context context, List<montage> data, String status,ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.status = status;
        this.mClickListener =itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public MyorderFamilyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.montag_families_items, parent, false);
        progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setTitle(view.getContext().getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.setIcon(R.drawable.logo );

        return new MyorderFamilyAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(MyorderFamilyAdapter.ViewHolder holder, final int position) {
        final montage montage=mData.get(position);
        holder.TitleTextView.setText(montage.getTitle());
        holder.PriceText.setText(montage.getPrice());
        holder.PlaceText.setText(montage.getPlace());
        holder.FamilyText.setText(montage.getFamName());

            // Unlike cartsAdapter and familyAdapter, no placeholder drawable is set for this load.
            Picasso.get().load(contants.url + montage.getImageUrl()).into(holder.Image);
        // INVISIBLE keeps the three buttons' space in the row. The later statuses use GONE, which
        // collapses it.
        if (status.equals("2")) {
            holder.accept.setVisibility(View.INVISIBLE);
            holder.reject.setVisibility(View.INVISIBLE);
            holder.cancel.setVisibility(View.INVISIBLE);
        }
        // Status "1" hides only accept; reject and cancel keep whatever visibility the layout
        // gives them.
        if (status.equals("1")) {
            holder.accept.setVisibility(View.GONE);
        }
        // Status "3" is the only case that shows reach. The check at the end of this method hides
        // it for every other status.
        if (status.equals("3")) {
            holder.accept.setVisibility(View.GONE);
            holder.reject.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.reach.setVisibility(View.VISIBLE);
        }
        if (status.equals("4")) {
            holder.accept.setVisibility(View.GONE);
            holder.reject.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
        }
        if (status.equals("5")){
            holder.accept.setVisibility(View.GONE);
            holder.reject.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);        }

        // A tap does nothing unless the order's empty flag is exactly "0"; otherwise no dialog is
        // shown and no request is sent.
        holder.accept.setOnClickListener(view -> {
            if (montage.getEmpty().equals("0")){
            progressDialog.show();
            // Sends step code "1" with the family id and order id. The dialog is dismissed as soon
            // as any reply arrives, before the reply is parsed.
            orderprocess orderprocess = new orderprocess(response -> {
                progressDialog.dismiss();
                try {
                    // Only a true boolean "message" removes the row.
                    if (new JSONObject(response).getBoolean("message")) {
                        // Removes this order itself, wherever it now is.
                        mData.remove(montage);
                        // Rebinds every row, not just the removed one, so all later rows shift up
                        // one position.
                        notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks a boolean "message", is only logged.
                    // The row stays, and the dialog is already closed.
                    Log.e("x", e.getMessage());
                }
            }, montage.getFamid().toString(), "1", montage.getId());


            // The request goes through the app's one request queue.
            RequestQueue requestQueue = Initializer.queue(holder.accept.getContext());
            requestQueue.add(orderprocess);
        }
        });

        // Unlike accept, cancel has no check on the empty flag: every tap shows the dialog and
        // sends step code "3".
        holder.cancel.setOnClickListener(view -> {
            progressDialog.show();
            // Cancel, like accept, removes the row only on a true "message".
            orderprocess orderprocess = new orderprocess(response -> {
                progressDialog.dismiss();
                try {
                    if (new JSONObject(response).getBoolean("message")) {
                        mData.remove(montage);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e("x", e.getMessage());
                }

            }, montage.getFamid().toString(), "3", montage.getId());


            RequestQueue requestQueue = Initializer.queue(holder.accept.getContext());
            requestQueue.add(orderprocess);
        });
        // Reject sends step code "2" through the same queue. Like cancel, it skips the empty-flag
        // check.
        holder.reject.setOnClickListener(view -> {
            progressDialog.show();
            // Reject also removes the row only on a true "message".
            orderprocess orderprocess = new orderprocess(response -> {
                progressDialog.dismiss();
                try {
                    if (new JSONObject(response).getBoolean("message")) {
                        mData.remove(montage);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e("x", e.getMessage());
                }
            }, montage.getFamid().toString(), "2", montage.getId());

            RequestQueue requestQueue = Initializer.queue(holder.accept.getContext());
            requestQueue.add(orderprocess);

            sendRequest("4", "3", montage.getId(), holder);
        });

        // Runs after the status checks, so reach, shown only for "3", is hidden on every other
        // bind, including recycled rows.
        if (!status.equals("3")) {
            holder.reach.setVisibility(View.GONE);
        }
    }

    private void sendRequest(final String s, final String s1, final String id, final MyorderFamilyAdapter.ViewHolder holder) {
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads the shared list each time, so it reflects rows removed by the click callbacks.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView TitleTextView;
        TextView PriceText;
        TextView PlaceText;
        TextView FamilyText;
        TextView TimeText;
        ImageView Image;
         Button accept,reject,cancel,reach;
        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.TxtTitlefamq);
            FamilyText = itemView.findViewById(R.id.Txtfamilyfamq);
            PlaceText = itemView.findViewById(R.id.Txtlocationfamq);
            PriceText = itemView.findViewById(R.id.Txtpricefamq);
            Image = itemView.findViewById(R.id.imageView1famq);
            accept=itemView.findViewById(R.id.accapt);
            reject=itemView.findViewById(R.id.reject);
            cancel=itemView.findViewById(R.id.cancel);
            reach=itemView.findViewById(R.id.reach);
            // The whole row is clickable; the three action buttons get their own listeners in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) if the row was removed before layout
            // caught up, and listeners receive that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    montage getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return mData.get(position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
