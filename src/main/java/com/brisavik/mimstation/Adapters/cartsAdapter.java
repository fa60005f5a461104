/*
 * Shows cart items. Each row gets title, price, place, family name, time and an image from
 * contants.url plus the item's path, with the fack drawable as placeholder. Tapping the dis image
 * goes to the ItemClickListener with the row's adapter position. Tapping the mod image opens a
 * modifyClass dialog built from the stored account id and the item's id, price, quantity and bound
 * position.
 */
package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.modifyClass;
import com.brisavik.mimstation.model.montage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class cartsAdapter extends RecyclerView.Adapter<cartsAdapter.ViewHolder> {

    private List<montage> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Opened from the contants.pref_account preferences file in private mode. It is used only to
     * fetch the account id when mod is tapped.
     */
    private SharedPreferences mSharedPreferences;

    // data is passed into the constructor
    public cartsAdapter(Context context, List<montage> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
    }

    /**
     * Same as the two-argument constructor, plus the listener that dis taps are forwarded to.
     */
    public cartsAdapter(Context context, List<montage> data, ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener = itemClickListener;
        this.mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
    }

    // inflates the row layout from xml when needed
    @Override
    public cartsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.montag_cart_items, parent, false);
        return new cartsAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(cartsAdapter.ViewHolder holder, final int position) {
        final montage montage = mData.get(position);
        holder.TitleTextView.setText(montage.getTitle());
        holder.PriceText.setText(montage.getPrice());
        holder.PlaceText.setText(montage.getPlace());
        holder.FamilyText.setText(montage.getFamName());

        Picasso.get().load(contants.url + montage.getImageUrl()).placeholder(R.drawable.fack).into(holder.Image);
        holder.TimeText.setText(montage.getTime());
        holder.mod.setOnClickListener(view->{
          // The account id is stored as an int; if none is saved, the default 0 is sent as the
          // string "0". The position passed is the one captured at bind time, not read at tap
          // time.
          new modifyClass(view.getContext(),String.valueOf(mSharedPreferences.getInt(contants.id,0)),montage.getId(),montage.getPrice(),montage.getQ(),position).show();


        });

    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView TitleTextView;
        TextView PriceText;
        TextView PlaceText;
        TextView FamilyText;
        TextView TimeText;
        ImageView Image,dis,mod;
        Button fav;

        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.TxtTitlecart);
            FamilyText = itemView.findViewById(R.id.Txtfamilycart);
            PlaceText = itemView.findViewById(R.id.Txtlocationcart);
            PriceText = itemView.findViewById(R.id.Txtpricecart);
            TimeText = itemView.findViewById(R.id.Txttimecart);
            Image = itemView.findViewById(R.id.imageView1cart);

            dis=itemView.findViewById(R.id.discart);
            mod=itemView.findViewById(R.id.modifit);
            // Only dis forwards to onClick. The row itself does not, and mod gets its own listener
            // in onBindViewHolder.
            dis.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it follows rows that moved after binding.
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
