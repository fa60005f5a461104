/*
 * Backs an AdapterView with montage families. Each item shows the image from contants.url plus its
 * path with the fack placeholder, then the family name, the title and the place. A recycled
 * convertView is reused as it is, and a new one is inflated only when it is null.
 */
package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class familyAdapter extends BaseAdapter {
    private final List<montage> montages;
    private final Context mContext;

    public familyAdapter(Context mContext,List<montage> montagedata) {
        this.montages=montagedata;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return montages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //find what do we need to display
        final montage montage=montages.get(position);
        //inflate to create the view for each family
        if (convertView==null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflated without a parent, so the layout params of familyitem's root are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.familyitem, null);
        }
        //find the views
        final ImageView imageView = convertView.findViewById(R.id.imageViewfamily);
        // Views are looked up on every call, because no holder is kept on the reused view.
        final TextView TitleView = convertView.findViewById(R.id.TxtTitleFam);
        final TextView CatgoryView = convertView.findViewById(R.id.TxtCatFam);
        final TextView PlaceView = convertView.findViewById(R.id.TxtPlaceFam);

        Picasso.get().load(contants.url+montage.getImageUrl()).placeholder(R.drawable.fack).into(imageView);
        TitleView.setText(montage.getFamName());
        // The title field goes into the category view, while the family name fills the title view
        // above.
        CatgoryView.setText(montage.getTitle());
        PlaceView.setText(montage.getPlace());

        return convertView;
    }
}
