/*
 * Shows orders in the montage_mandoop_item layout, one per row, with the customer's name and
 * place, the family's name and place, and the order title and price. A tap on the whole row
 * forwards the adapter position to an optional ItemClickListener. It reads no preferences and
 * sends no requests.
 */
package com.brisavik.mimstation.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.model.montage;

import java.util.List;

public class MyOrdersMandoopAdapter extends RecyclerView.Adapter<MyOrdersMandoopAdapter.ViewHolder> {

    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private List<montage> mData;
    private LayoutInflater mInflater;
    /**
     * Null with the two-argument constructor until setClickListener is called.
     */
    private ItemClickListener mClickListener;


    public MyOrdersMandoopAdapter(Context context, List<montage> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;

    }

    public MyOrdersMandoopAdapter(Context context, List<montage> data,ItemClickListener mClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener=mClickListener;

    }


    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.montage_mandoop_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        // getPlace fills the family place view and getUserplace fills the customer place view; the
        // title goes into the order name.
        final montage montag = mData.get(position);
        holder.username.setText(montag.getUsername());
        holder.userplce.setText(montag.getUserplace());
        holder.famname.setText(montag.getFamName());
        holder.famplacr.setText(montag.getPlace());
        holder.ordername.setText(montag.getTitle());
        holder.orderprice.setText(montag.getPrice());

        holder.accapt.setOnClickListener(v -> {

        });
        holder.reject.setOnClickListener(v -> {

        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView username,userplce,famname,famplacr,ordername,orderprice;
        Button accapt,reject;
        ViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.userName);
            userplce = itemView.findViewById(R.id.userplace);
            famname = itemView.findViewById(R.id.famailyName);
            famplacr = itemView.findViewById(R.id.famplace);
            ordername = itemView.findViewById(R.id.Txtordername);
            orderprice = itemView.findViewById(R.id.Txtorderprice);
            accapt = itemView.findViewById(R.id.Btaccaptmandoop);
            reject = itemView.findViewById(R.id.Btrejectmandoop);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during removal.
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
     * Takes effect at once, since holders read the field at click time.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
