/*
 * Lists the user's orders as montage rows and maps each order's status code to a label and to the
 * receive and track buttons. Receive sends an orderprocess request with status "4" and, on a true
 * reply, updates the row locally. Track fetches orderinfo, stores its data in Initializer and
 * opens TrackLocation. One ProgressDialog per adapter is shown while either request is pending and
 * dismissed when its reply arrives. The static Initializer.isToTrack flag, set when tracking
 * opens, hides the track button on status-3 rows bound afterwards.
 */
package com.brisavik.mimstation.Adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.TrackLocation;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.model.orderinfo.Orderinfo;
import com.brisavik.mimstation.volley.orderinfo;
import com.brisavik.mimstation.volley.orderprocess;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {

    private List<montage> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private String id;
    /**
     * A single dialog shared by all rows; it is created from the constructor's context, so that
     * context must be able to show dialogs.
     */
    ProgressDialog progressDialog;
    SharedPreferences mSharedPreferences;



    public MyOrdersAdapter(Context context, List<montage> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        progressDialog =new ProgressDialog(context);
        mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);

        // User id text sent with the receive request; read once, and "0" when the preferences hold
        // no id.
        id = String.valueOf(mSharedPreferences.getInt(contants.id,0));
    }

    public MyOrdersAdapter(Context context, List<montage> data,ItemClickListener mClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener=mClickListener;
        progressDialog =new ProgressDialog(context);
        mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);

        id = String.valueOf(mSharedPreferences.getInt(contants.id,0));
    }
    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses montag_items, whose ids lack the 1 suffix used by HomesAdapter2's layout.
        View view = mInflater.inflate(R.layout.montag_items, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, final int position) {

            final montage montag = mData.get(position);
            holder.TitleTextView.setText(montag.getTitle());
            holder.PriceText.setText(montag.getPrice());
            holder.PlaceText.setText(montag.getPlace());
            // INVISIBLE keeps the place view's space in the row while hiding its text.
            holder.PlaceText.setVisibility(View.INVISIBLE);
            holder.FamilyText.setText(montag.getFamName());
            //set Image
            Picasso.get().load(contants.url+montag.getImageUrl()).
                    placeholder(R.drawable.fack)
                    .into(holder.Image);
            holder.TimeText.setText(montag.getTime());

            // When getempty is null, the status text and buttons keep whatever visibility the
            // layout or an earlier binding of this recycled holder left them with.
            if (montag.getempty() != null) {
                holder.Txttextempty.setVisibility(View.VISIBLE);
                // "0", "1" and "2" each show a label and hide both buttons; only "3" can show
                // them.
                if (montag.getempty().equals("0")) {
                    holder.Txttextempty.setText("قيد الإنتظار");
                    holder.BtReceive.setVisibility(View.GONE);
                    holder.BtTrack.setVisibility(View.GONE);
                } else if (montag.getempty().equals("1")) {
                    holder.Txttextempty.setText("قيد التحضير");
                    holder.BtReceive.setVisibility(View.GONE);
                    holder.BtTrack.setVisibility(View.GONE);
                }else if (montag.getempty().equals("2")) {
                    holder.Txttextempty.setText("تم رفضها ");
                    holder.BtReceive.setVisibility(View.GONE);
                    holder.BtTrack.setVisibility(View.GONE);
                } else if (montag.getempty().equals("3")) {
                    holder.Txttextempty.setText(" تم تجهيزها ");
                    holder.BtReceive.setVisibility(View.VISIBLE);

                    // The flag is static and is set by openTrackLocation, so once any order has
                    // been tracked, status-3 rows bound later show receive but not track.
                    if (Initializer.isToTrack) {
                        holder.BtTrack.setVisibility(View.GONE);
                    }else {
                        holder.BtTrack.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.Txttextempty.setText("تم استلامها");
                    holder.BtReceive.setVisibility(View.GONE);
                    holder.BtTrack.setVisibility(View.GONE);
                }
            }
            // Favourites are not offered in this list, so the heart is hidden on every row.
            holder.fav.setVisibility(View.GONE);

            // Sends status "4" for this order.
            holder.BtReceive.setOnClickListener(v -> {
                // The dialog appears before queuing; with one dialog per adapter, taps on two rows
                // share it.
                progressDialog.show();
                orderprocess Orderprocess = new orderprocess(response -> {
                    // On the reply the dialog is dismissed, and only a true "message" marks the
                    // row "4" locally.
                    progressDialog.dismiss();
                    try {
                        // getBoolean throws JSONException when "message" is missing or not a
                        // boolean; the catch only prints it, so the row stays unchanged.
                        if (new JSONObject(response).getBoolean("message")) {
                            // Uses the position captured at bind time.
                            mData.get(position).setEmpty("4");
                            // notifyDataSetChanged then rebinds every row; status "4" falls to the
                            // final branch, which sets both buttons to GONE.
                            holder.BtReceive.setVisibility(View.INVISIBLE);
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, id,"4",montag.getId());
                RequestQueue queue = Initializer.queue(v.getContext());
                queue.add(Orderprocess);
            });

            // The dialog is dismissed on any reply; only a true "message" opens the tracking.
            holder.BtTrack.setOnClickListener(v -> {
                progressDialog.show();
                // This request carries only the montage id, not the user id.
                orderinfo Orderinfo = new orderinfo(response -> {

                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean value = jsonObject.getBoolean("message");
                        if (value) {
                            // Gson parses the whole reply into Orderinfo, and its data is saved in
                            // Initializer before TrackLocation is started.
                            Orderinfo Orderinfo1 = new Gson().fromJson(response,Orderinfo.class);
                            Initializer.setdata(Orderinfo1.getData());
                            openTrackLocation(Orderinfo1.getData().getDeliverId(),v);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }, montag.getId());
                RequestQueue queue = Initializer.queue(v.getContext());
                queue.add(Orderinfo);
            });
    }

    /**
     * Sets the shared flag before starting TrackLocation, which receives no extras, so rows bound
     * after this hide their track button.
     */
    final void openTrackLocation(final Integer deliverId, final View v) {
        Initializer.isToTrack = true;
        v.getContext().startActivity(new Intent(v.getContext(), TrackLocation.class));

    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mData.size();
    }


    /**
     * Views are looked up once per holder from montag_items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView TitleTextView, FamilyText, TimeText, PlaceText, PriceText,Txttextempty;
        Button BtReceive,BtTrack;
        ImageView Image,fav;

        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.TxtTitle);
            FamilyText = itemView.findViewById(R.id.Txtfamily);
            PlaceText = itemView.findViewById(R.id.Txtlocation);
            PriceText = itemView.findViewById(R.id.Txtprice);
            TimeText = itemView.findViewById(R.id.Txttime);
            Image = itemView.findViewById(R.id.imageView1);
            fav = itemView.findViewById(R.id.fave);
            Txttextempty =itemView.findViewById(R.id.Txttextempty);
            BtReceive = itemView.findViewById(R.id.Btrecive);
            BtTrack = itemView.findViewById(R.id.BtshowTrack);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
    /**
     * Package-private; List.get throws for a position outside the list.
     */
    montage getItem(int position) {
        return mData.get(position);
    }
    /**
     * The field is read at click time, so a new listener applies to holders already on screen.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
