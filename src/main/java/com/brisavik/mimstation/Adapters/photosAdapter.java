package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavik.mimstation.R;

import java.util.List;

/**
 * Adapter over a list of Integer items; every row inflates R.layout.addimageitem and passes taps
 * to an optional ItemClickListener.
 */
public class photosAdapter extends RecyclerView.Adapter<photosAdapter.ViewHolder> {

    private List<Integer> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public photosAdapter(Context context, List<Integer> data) {
        this.mInflater = LayoutInflater.from(context);
        // The list is kept by reference, so callers that change it must call a notify method
        // before rows update.
        this.mData = data;
    }

    // data is passed into the constructor
    public photosAdapter(Context context, List<Integer> data,ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        // Without a listener set here or through setClickListener, row taps do nothing.
        mClickListener=itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.addimageitem, parent, false);
        return new ViewHolder(view);
    }

    // reads the item for each row; nothing is bound to the view
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Integer item = mData.get(position);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed, and the listener receives that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    Integer getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return mData.get(position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
