package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.model.Answers.Datum;

import java.util.List;

/**
 * Rows of Datum entries, each showing the complaint text and whether it has been seen.
 */
public class persAdapter extends RecyclerView.Adapter<persAdapter.ViewHolder> {

    private List<Datum> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public persAdapter(Context context, List<Datum> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }
    public persAdapter(Context context, List<Datum> data,ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener =itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public persAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.peritem, parent, false);
        return new persAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(persAdapter.ViewHolder holder, final int position) {
        final Datum pers=mData.get(position);
        holder.TitleTextView.setText(pers.getComplain());
            // Any non-zero getReaded() picks the first text, and 0 picks the second.
            if (pers.getReaded() != 0) {
                holder.seenText.setText("تم مشاهدة هذا الاستفسار");

            } else {
                holder.seenText.setText("لم يتم مشاهدة هذا الاستفسار");
            }
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       TextView TitleTextView,seenText;

        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.Txtpitem);
            seenText = itemView.findViewById(R.id.xx);

            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards only when a listener exists. The position may be -1 during removal.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    Datum getItem(int position) {
        // Throws for a position outside the list bounds.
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
