/*
 * Binds each File in the list to the ImageView of an imageselecteditem row, loaded by Picasso with
 * rounded corners and fitted to the view. The holder forwards row clicks, with getAdapterPosition,
 * to the listener given to the constructor. The list is held by reference, so after changing it
 * the caller must call the adapter's notify methods.
 */
package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavik.mimstation.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Thumbnails of the picked image files of a new item; a tap is forwarded with the row's position.
 */
public class imagesAdapterForImages extends RecyclerView.Adapter<imagesAdapterForImages.ViewHolder> {
    private final List<File> mData;
    private final LayoutInflater mInflater;
    private final ItemClickListener mClickListener;

    public imagesAdapterForImages(Context context, List<File> data, ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.imageselecteditem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // fit() decodes the file at the ImageView's size, so a large photo is not loaded at full
        // resolution. The corners are rounded with a radius of 10.
        Picasso.get()
                .load(mData.get(position))
                .transform(new RoundedTransformationBuilder().oval(false).cornerRadius(10).build())
                .fit()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image1);
            // getAdapterPosition is read at click time, so the position follows later insertions
            // and removals. It can be NO_POSITION (-1) while a layout is pending.
            itemView.setOnClickListener(view -> mClickListener.onItemClick(view, getAdapterPosition()));
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
