/*
 * Shows montage rows in the montag_items2 layout and routes taps on them. A tap on the title,
 * price, place, family, time or image opens MainActivity for that montage when the account
 * preferences hold an id, and otherwise shows a toast and opens RegisterActivity. The heart icon
 * flips a per-row flag and queues a favourite or unfavourite Volley request on Initializer's
 * queue, carrying the stored user id and the montage id. The receive button and finished text are
 * hidden on every row. The modify button opens modifymontageActivity for the row's montage without
 * any login check.
 */
package com.brisavik.mimstation.Adapters;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.RegisterActivity;
import com.brisavik.mimstation.Activity.modifymontageActivity;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.makeDisfavourite;
import com.brisavik.mimstation.volley.makefavourite;
import com.squareup.picasso.Picasso;

import java.util.List;

public class  HomesAdapter2 extends RecyclerView.Adapter<HomesAdapter2.ViewHolder> {

    /**
     * Held by reference, not copied, and getItemCount reads its size, so the caller must notify
     * the adapter after changing the list.
     */
    private List<montage> mData;
    private LayoutInflater mInflater;
    /**
     * Null unless the listener constructor or setClickListener supplied one; ViewHolder.onClick
     * checks for null before forwarding whole-row taps.
     */
    private ItemClickListener mClickListener;
    /**
     * User id as text, read once when the adapter is built, so a later login is not seen here; a
     * stored 42 becomes "42", and a missing key becomes "0".
     */
    private String id;
    /**
     * Checked with contains(contants.id) at tap time, so the login test in each listener reflects
     * the current preferences, unlike id.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Favourite state each row starts with.
     */
    private boolean isFavourite=false;



    /**
     * isFavourite is reset to false here. mClickListener stays null.
     */
    public HomesAdapter2(Context context, List<montage> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);

        id = String.valueOf(mSharedPreferences.getInt(contants.id,0));
        isFavourite=false;
    }
    /**
     * isFavourite is not set here and keeps its default of false.
     */
    public HomesAdapter2(Context context, List<montage> data,ItemClickListener mClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mClickListener=mClickListener;
        mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);

        id = String.valueOf(mSharedPreferences.getInt(contants.id,0));
    }

    /**
     * Lets the caller start with isFavourite true, so every bound row first shows the filled herrt1 icon
     * and the first fav tap sends an unfavourite request.
     */
    public HomesAdapter2(Context context, List<montage> data,boolean isFavourite) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mSharedPreferences = context.getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        id = String.valueOf(mSharedPreferences.getInt(contants.id,0));
        this.isFavourite=isFavourite;
    }



    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach=false gives the row its layout params while leaving the
        // attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.montag_items2, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {
        // Listeners are set again on every bind, so a recycled holder always acts on the montage
        // at its current position.
        final montage montag = mData.get(position);
        holder.TitleTextView.setText(montag.getTitle());
        holder.PriceText.setText(montag.getPrice());
        holder.PlaceText.setText(montag.getPlace());
        holder.FamilyText.setText(montag.getFamName());
        //set Image
        Picasso.get().load(contants.url+montag.getImageUrl()).
                placeholder(R.drawable.fack)
                .into(holder.Image);
        holder.TimeText.setText(montag.getTime());

        // MainActivity receives "do"=true and the montage id under "id".
        holder.TitleTextView.setOnClickListener(v -> {
            if (mSharedPreferences.contains(contants.id))
            {
                Intent myintent = new Intent(v.getContext(), MainActivity.class);
                myintent.putExtra("do", true);
                myintent.putExtra("id", montag.getId());
                v.getContext().startActivity(myintent);
            }else {
                // Without a stored id, a short toast is shown and RegisterActivity is started with
                // no extras.
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });

        // The price, place, family, image and time listeners below repeat the title handler
        // exactly, so any change to this route must be made in all six.
        holder.PriceText.setOnClickListener(v -> {
            if (mSharedPreferences.contains(contants.id))
            {
                Intent myintent = new Intent(v.getContext(), MainActivity.class);
                myintent.putExtra("do", true);
                myintent.putExtra("id", montag.getId());
                v.getContext().startActivity(myintent);
            }else {
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });
        holder.PlaceText.setOnClickListener(v -> {

            if (mSharedPreferences.contains(contants.id))
            {
                Intent myintent = new Intent(v.getContext(), MainActivity.class);
                myintent.putExtra("do", true);
                myintent.putExtra("id", montag.getId());
                v.getContext().startActivity(myintent);
            }else {
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });
        holder.FamilyText.setOnClickListener(v -> {

            if (mSharedPreferences.contains(contants.id))
            {
                Intent myintent = new Intent(v.getContext(), MainActivity.class);
                myintent.putExtra("do", true);
                myintent.putExtra("id", montag.getId());
                v.getContext().startActivity(myintent);
            }else {
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });
        holder.Image.setOnClickListener(v -> {

            if (mSharedPreferences.contains(contants.id))
            {
                Intent myintent = new Intent(v.getContext(), MainActivity.class);
                myintent.putExtra("do", true);
                myintent.putExtra("id", montag.getId());
                v.getContext().startActivity(myintent);
            }else {
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });
        holder.TimeText.setOnClickListener(v -> {

            if (mSharedPreferences.contains(contants.id))
            {
                Intent myintent = new Intent(v.getContext(), MainActivity.class);
                myintent.putExtra("do", true);
                myintent.putExtra("id", montag.getId());
                v.getContext().startActivity(myintent);
            }else {
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });

        // Toggles the row's flag and swaps the icon before the request is queued. The empty
        // response handlers mean the icon is not reverted if the server call fails.
        boolean[] fav = {isFavourite};
        // The one-element array lets the lambda change the flag; it is rebuilt from isFavourite on
        // each bind, so after a recycle the icon and flag return to the adapter's starting state.
        // With isFavourite false, one tap sets fav[0] true, shows herrt1 and queues makefavourite,
        // and a second tap reverses both.
        holder.fav.setOnClickListener(v -> {
            if (mSharedPreferences.contains(contants.id))
            {
                // A false flag means this tap adds the favourite.
                if(!fav[0])
                {
                    fav[0]=true;

                    // The icon changes before the request is sent, so the UI never waits on the
                    // network.
                    Picasso.get().load(R.drawable.herrt1).into(holder.fav);

                    makefavourite Makefavourite = new makefavourite(
                            response -> {

                            }, id, montag.getId());

                    // The request goes through the app's one request queue.
                    RequestQueue queue = Initializer.queue(v.getContext());
                    queue.add(Makefavourite);
                }else {
                    // The unfavourite branch mirrors the favourite one: the icon goes back to
                    // heart and makeDisfavourite is sent with the same user and montage ids.
                    fav[0]=false;
                    Picasso.get().load(R.drawable.heart).into(holder.fav);

                    makeDisfavourite MakeDisfavourite = new makeDisfavourite(
                            response -> {

                            }, id, montag.getId());

                    RequestQueue queue = Initializer.queue(v.getContext());
                    queue.add(MakeDisfavourite);
                }
            }else {
                // The heart follows the same login rule as the other taps, so nothing is toggled
                // or sent while logged out.
                Toast.makeText(v.getContext(),"يجب تسجيل الدخول أولا .",Toast.LENGTH_SHORT).show();
                v.getContext().startActivity(new Intent(v.getContext(),RegisterActivity.class));
            }
        });
        // The icon follows the row's starting state: filled when isFavourite is true, empty otherwise.
        if(isFavourite)
        {
            Picasso.get().load(R.drawable.herrt1).into(holder.fav);
        }else {
            Picasso.get().load(R.drawable.heart).into(holder.fav);
        }
            // Both views are hidden on every bind, so recycled rows never show them in this list.
            holder.reciver.setVisibility(View.GONE);
            holder.finished.setVisibility(View.GONE);
            // The montage id travels under the key "motageid", spelled as written here; the
            // receiving activity must use the same key.
            holder.Btmodififif.setOnClickListener(v -> {

                Intent myintent = new Intent(v.getContext(), modifymontageActivity.class);
                myintent.putExtra("motageid", montag.getId());

                v.getContext().startActivity(myintent);
            });



    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list would throw a NullPointerException here.
        return mData.size();
    }


    /**
     * Views are looked up once per holder; the ids carry the suffix 1 used by montag_items2.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView TitleTextView, FamilyText, TimeText, PlaceText, PriceText,finished;
        ImageView Image,fav;
        Button reciver,Btmodififif;

        ViewHolder(View itemView) {
            super(itemView);
            TitleTextView = itemView.findViewById(R.id.TxtTitle1);
            FamilyText = itemView.findViewById(R.id.Txtfamily1);
            PlaceText = itemView.findViewById(R.id.Txtlocation1);
            PriceText = itemView.findViewById(R.id.Txtprice1);
            TimeText = itemView.findViewById(R.id.Txttime1);
            Image = itemView.findViewById(R.id.imageView11);
            finished=itemView.findViewById(R.id.Txttextempty1);
            fav=itemView.findViewById(R.id.fave1);
            reciver =itemView.findViewById(R.id.Btrecive1);
            Btmodififif = itemView.findViewById(R.id.Btmodififif);
            // The whole row is a click target as well, separate from the per-view listeners set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
            // removed, so a listener should check it before indexing.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Package-private; List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    montage getItem(int position) {
        return mData.get(position);
    }
    /**
     * Holders read mClickListener at click time, so a replacement takes effect at once for rows
     * already shown.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
