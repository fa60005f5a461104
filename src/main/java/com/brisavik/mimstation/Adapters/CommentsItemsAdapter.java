/*
 * Shows a list of Comment objects in a RecyclerView, one commentitem row each. onCreateViewHolder
 * inflates the row and the ViewHolder looks up its four views once. onBindViewHolder then fills in
 * the name, date and comment text, and loads the profile picture with Picasso from contants.url
 * joined with the comment's image path. A tap on a row goes through the ViewHolder to the optional
 * ItemClickListener along with the adapter position.
 */
package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.onemontage.Comment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentsItemsAdapter extends RecyclerView.Adapter<CommentsItemsAdapter.ViewHolder> {

   private LayoutInflater mInflater;
    /**
     * The list given to the constructor is kept by reference. getItemCount, binding and getItem
     * all index into it, so a change to the caller's list shows up here.
     */
    private List<Comment> mData;
   /**
    * Stays null with the two-argument constructor until setClickListener is called; until then
    * onClick does nothing.
    */
   private ItemClickListener mClickListener;



    // data is passed into the constructor
    public CommentsItemsAdapter(Context context, List<Comment> data) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;


    }
    public CommentsItemsAdapter(Context context, List<Comment> data, ItemClickListener mClickListener) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener = mClickListener;

    }

    // inflates the row layout from xml when needed
    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.commentitem, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // RecyclerView passes positions from 0 to getItemCount()-1, so this get stays in range
        // while the list is unchanged.
        Comment comment = mData.get(position);
        holder.TitleTextView.setText(comment.getName());
        holder.DateTextView.setText(comment.getCreatedDate());
        holder.subTitleTextView.setText(comment.getComment());
        // The URL is formed by plain string concatenation. Picasso cancels any earlier load into
        // the same recycled ImageView, so a reused row does not end up with the previous comment's
        // picture.
        Picasso.get().load(contants.url+comment.getImage()).placeholder(R.drawable.fack).into( holder.circleImage);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView TitleTextView;
        TextView subTitleTextView;
        TextView DateTextView;
        ImageView circleImage;

        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.profile_name_comment);
            subTitleTextView=  itemView.findViewById(R.id.comment_data);
            DateTextView=  itemView.findViewById(R.id.comment_date);
            circleImage=itemView.findViewById(R.id.profile_image_comments);
            // The whole row is the click target; the individual text and image views have no
            // listeners of their own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and the listener receives that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }




    // convenience method for getting data at click position
    Comment getItem(int position) {
        // Follows the same index rule as binding; a position outside the list throws from
        // List.get.
        return mData.get(position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
