/*
 * Shows montage items in a RecyclerView, each row giving the title, price, place, family name,
 * time, an image and a favourite heart. Every constructor reads the logged-in user's id from the
 * contants.pref_account preferences. Some constructors also set the place visibility mode or the
 * favourite state that rows start with. Binding fills the texts and gives each text and the image
 * a tap gate. If the id key is stored, a montageFragment for the item replaces R.id.container and
 * is added to the back stack; otherwise a toast is shown and RegisterActivity starts. The heart
 * flips a per-row flag and sends a makefavourite or makeDisfavourite request with the user id and
 * item id.
 */
package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.RegisterActivity;
import com.brisavik.mimstation.Fragments.montageFragment;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.makeDisfavourite;
import com.brisavik.mimstation.volley.makefavourite;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomesAdapter extends RecyclerView.Adapter<HomesAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<montage> mData;
    private ItemClickListener mClickListener;
    private SharedPreferences mSharedPreferences;
    /**
     * Read once in the constructor and turned into a string, e.g. a stored 42 becomes "42" and an
     * absent key becomes "0". The click handlers check the preferences again on each tap, but this
     * string is not refreshed.
     */
    private String id;
   /**
    * Favourite state each row starts with.
    */
   private boolean isFavourite =false;
    /**
     * Only 1 makes the place text visible. Any other value, including the default 0, sets it
     * INVISIBLE, so the row still keeps the space.
     */
    public int showPlace =0;

    // data is passed into the constructor
    public HomesAdapter(Context context, List<montage> data) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mSharedPreferences = context.getSharedPreferences(
                contants.pref_account,
                Context.MODE_PRIVATE);
        id=mSharedPreferences.getInt(contants.id,0)+"";
        // This constructor leaves showPlace at 0, so the place text is hidden.
        isFavourite =false;
    }
    public HomesAdapter(Context context, List<montage> data,int showPlace) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mSharedPreferences = context.getSharedPreferences(
                contants.pref_account,
                Context.MODE_PRIVATE);
        id=mSharedPreferences.getInt(contants.id,0)+"";
        isFavourite =false;
        // Only the value 1 changes anything in onBindViewHolder.
        this.showPlace=showPlace;
    }

    /**
     * isFavourite keeps its default of false here.
     */
    public HomesAdapter(Context context, List<montage> data, ItemClickListener itemClickListener) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener = itemClickListener;

        mSharedPreferences = context.getSharedPreferences(
                contants.pref_account,
                Context.MODE_PRIVATE);
        id=mSharedPreferences.getInt(contants.id,0)+"";

    }
    /**
     * Passing true makes every row start with the filled heart, so the first tap on a row sends
     * makeDisfavourite instead of makefavourite.
     */
    public HomesAdapter(Context context, List<montage> data,boolean isFavourite) {


        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mSharedPreferences = context.getSharedPreferences(
                contants.pref_account,
                Context.MODE_PRIVATE);
        id=mSharedPreferences.getInt(contants.id,0)+"";
        this.isFavourite =isFavourite;
    }

    // inflates the row layout from xml when needed
    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored: whatever type getItemViewType reports, the same montag_items layout
        // is inflated.
        View view = mInflater.inflate(R.layout.montag_items, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        montage item = mData.get(position);
        holder.TitleTextView.setText(item.getTitle());
        holder.PriceText.setText(item.getPrice());
        holder.PlaceText.setText(item.getPlace());
        if(showPlace == 1)
        {
            holder.PlaceText.setVisibility(View.VISIBLE);
        }
        else{
            holder.PlaceText.setVisibility(View.INVISIBLE);

        }
        holder.FamilyText.setText(item.getFamName());
        // Picasso cancels any earlier load into this recycled ImageView, so a rebound row does not
        // keep the previous item's picture.
        Picasso.get().load(contants.url+item.getImageUrl()).placeholder(R.drawable.fack).into(holder.Image);

        holder.TimeText.setText(item.getTime());



        // The title, price, place and family listeners hide MainActivity's bottom bar before
        // opening the detail; the image and time listeners leave it as it is.
        holder.TitleTextView.setOnClickListener(view -> {
            // The preference key is checked on every tap, so a login made after the row was bound
            // takes effect without rebinding.
            if(mSharedPreferences.contains(contants.id)) {
                MainActivity.bottomBar.setVisibility(View.INVISIBLE);

                // The item is captured per bind, and each bind replaces the holder's listener, so
                // a tap always opens the item currently shown. view.getContext() must be a
                // FragmentActivity, or the cast throws ClassCastException.
                final montageFragment newFragment =montageFragment.newInstance(item.getId());

                ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, newFragment,"findThisFragment").addToBackStack(null).commit();
            }else{
                // Without a stored id the detail is not opened; the user gets a short toast and is
                // sent to RegisterActivity instead.
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });
        holder.PriceText.setOnClickListener(view -> {
            if(mSharedPreferences.contains(contants.id)) {
                MainActivity.bottomBar.setVisibility(View.INVISIBLE);

                final montageFragment newFragment =montageFragment.newInstance(item.getId());

                ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, newFragment,"findThisFragment").addToBackStack(null).commit();
            }else{
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });
        holder.PlaceText.setOnClickListener(view -> {
            if(mSharedPreferences.contains(contants.id)) {
                MainActivity.bottomBar.setVisibility(View.INVISIBLE);

                final montageFragment newFragment =montageFragment.newInstance(item.getId());

                ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, newFragment,"findThisFragment").addToBackStack(null).commit();
            }else{
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });
        holder.FamilyText.setOnClickListener(view -> {
            if(mSharedPreferences.contains(contants.id)) {
                MainActivity.bottomBar.setVisibility(View.INVISIBLE);

                final montageFragment newFragment =montageFragment.newInstance(item.getId());

                // Same replace and back-stack steps as the other handlers, but without the
                // findThisFragment tag, so this fragment can't be looked up by that tag.
                FragmentManager sfm=((FragmentActivity) view.getContext()).getSupportFragmentManager();
                FragmentTransaction ftransaction= sfm.beginTransaction();
                ftransaction.replace(R.id.container, newFragment);
                ftransaction.addToBackStack(null);
                ftransaction.commit();
            }else{
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });

        holder.Image.setOnClickListener(view -> {
            if(mSharedPreferences.contains(contants.id)) {

                final montageFragment newFragment =montageFragment.newInstance(item.getId());

                ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, newFragment,"findThisFragment").addToBackStack(null).commit();
            }else{
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });
        holder.TimeText.setOnClickListener(view -> {
            if(mSharedPreferences.contains(contants.id)) {


                final montageFragment newFragment =montageFragment.newInstance(item.getId());

                ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, newFragment,"findThisFragment").addToBackStack(null).commit();
            }else{
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });
        // Toggles favourite: a first tap favourites the item and a second tap removes it. The icon
        // and the row's flag change before the request is sent.
        boolean[] fav = {isFavourite};
        // fav is a one-element array because a lambda can only capture effectively final locals.
        // It is rebuilt from isFavourite on every bind. For example, starting at false, one tap
        // sets it to true, but once the row scrolls away and is bound again it is back to false
        // and the heart shows empty.
        holder.fav.setOnClickListener(view -> {
            if(mSharedPreferences.contains(contants.id)) {
                // A false flag means this tap favourites the item; a true flag means it removes
                // the favourite.
                if(!fav[0])
                {
                    fav[0]=true;
                    Picasso.get().load(R.drawable.herrt1).into( holder.fav);
                    // The response listener is empty, so the server's reply changes neither the
                    // icon nor the flag; both were set before the request was built.
                    makefavourite volleyRequest =new makefavourite(response -> {
                    },id,item.getId());
                    // The request goes through the app's one request queue.
                    RequestQueue requestQueue= Initializer.queue(view.getContext());
                    requestQueue.add(volleyRequest);
                }
                else{
                    fav[0]=false;
                    Picasso.get().load(R.drawable.heart).into( holder.fav);
                    // Takes the same user id and item id as makefavourite, so both requests
                    // address the same user and item pair.
                    makeDisfavourite volleyRequest =new makeDisfavourite(
                            response -> {

                            },id,item.getId());
                    RequestQueue requestQueue= Initializer.queue(view.getContext());
                    requestQueue.add(volleyRequest);
                }

            }else{
                Toast.makeText(view.getContext(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                view.getContext().startActivity(new Intent(view.getContext(), RegisterActivity.class));

            }
        });
        // The icon follows the row's starting state: filled when isFavourite is true, empty otherwise.
        if( isFavourite)
        {
            // The heart is set on every bind, so a recycled holder does not keep the previous
            // item's icon.
            Picasso.get().load(R.drawable.herrt1).into( holder.fav);

        }
        else{
            Picasso.get().load(R.drawable.heart).into( holder.fav);
        }
        // These montag_items controls are not used in this list; GONE also removes the space they
        // would take.
        holder.reciver.setVisibility(View.GONE);
        holder.Trake.setVisibility(View.GONE);
        holder.finished.setVisibility(View.GONE);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads whatever list mData currently points to, including one set by updatelist.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView TitleTextView;
        TextView PriceText;
        TextView FamilyText;
        ImageView Image;
        TextView PlaceText;
        TextView TimeText;
        Button reciver;
        TextView finished;
        ImageView fav;
        Button Trake;


        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.TxtTitle);
            FamilyText = itemView.findViewById(R.id.Txtfamily);
            PlaceText = itemView.findViewById(R.id.Txtlocation);
            PriceText = itemView.findViewById(R.id.Txtprice);
            TimeText = itemView.findViewById(R.id.Txttime);
            Image = itemView.findViewById(R.id.imageView1);
            finished = itemView.findViewById(R.id.Txttextempty);
            fav = itemView.findViewById(R.id.fave);
            reciver = itemView.findViewById(R.id.Btrecive);
            Trake = itemView.findViewById(R.id.BtshowTrack);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }




    // convenience method for getting data at click position
    montage getItem(int position) {
        return mData.get(position);
    }

    // sets the item click listener
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void updatelist(List<montage> updatedlist)
    {
        // Only the reference is swapped. The caller must call a notify method afterwards before
        // the RecyclerView redraws, and getItemCount and binding read the new list from then on.
        mData=updatedlist;
    }

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, e.g. the row at index 3 has id 3, so an id follows the slot rather
        // than the item in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for that same
        // position and creates a new holder for every other position it shows.
        return position;
    }
}
