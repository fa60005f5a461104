/*
 * Pages of images for a ViewPager. Each page inflates item_slider and loads the URL at its
 * position with Picasso exactly as given, with no base URL added. Tapping the image opens
 * ZoomInZoomOut with that URL under the "image" extra.
 */
package com.brisavik.mimstation.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavik.mimstation.Activity.ZoomInZoomOut;
import com.brisavik.mimstation.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Image pager. Both the page count and each page's image URL come from imageUrls.
 */
public class SliderAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private List<Integer> color;
    private Context context;

    public SliderAdapter(Context context, List<Integer> color, List<String> imageUrls) {
        this.context = context;
        this.color = color;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent. The method adds it to the container itself and returns the view
        // as the page key.
        View view = inflater.inflate(R.layout.item_slider, null);

        ImageView imageView = view.findViewById(R.id.imagefack);
        Picasso.get().load(imageUrls.get(position)).into(imageView);
        container.addView(view, 0);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ZoomInZoomOut.class);
            intent.putExtra("image", imageUrls.get(position));

            v.getContext().startActivity(intent);
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it from the container drops the page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }
}
