package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.modifyimage;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * Thumbnails for editing. A row shows its local file when one is set, and the server image
 * otherwise.
 */
public class imagesAdapterForImagesformodify extends RecyclerView.Adapter<imagesAdapterForImagesformodify.ViewHolder> {


    private List<modifyimage> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public imagesAdapterForImagesformodify(Context context, List<modifyimage> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    public imagesAdapterForImagesformodify(Context context, List<modifyimage> data, ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener = itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public imagesAdapterForImagesformodify.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.imageselecteditem, parent, false);
        return new imagesAdapterForImagesformodify.ViewHolder(view);
    }

    // binds the image to the ImageView in each row
    @Override
    public void onBindViewHolder(imagesAdapterForImagesformodify.ViewHolder holder, final int position) {
        final modifyimage modifyimage = mData.get(position);
        // Rounded rectangle, not oval, with a corner radius of 10. A new transformation is built
        // on every bind.
        Transformation transformation = new RoundedTransformationBuilder()
                .oval(false)
                .cornerRadius(10)
                .build();
        // A local file takes priority. When it is null, getServerImage() must be non-null or this bind
        // throws.
        if (modifyimage.getFile() != null) {
            Picasso.get()
                    .load(modifyimage.getFile())
                    .transform(transformation)
                    .fit()
                    .into(holder.circleImage);

        } else {
            Picasso.get()
                    .load(contants.url + modifyimage.getServerImage().getImage())
                    .transform(transformation)
                    .fit()
                    .into(holder.circleImage);

        }
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView circleImage;

        ViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.image1);
            // The whole row forwards taps to onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards only when a listener was given. The position can be -1 during removal.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    modifyimage getItem(int position) {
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
