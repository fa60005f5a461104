// Stand-in for the HTML text view org.sufficientlysecure:html-textview, which is not served here:
// an image getter for <img src="name">. It shows the app's drawable resource of that name, or an
// empty drawable when there is none.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

public class HtmlResImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlResImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Context context = textView.getContext();
        if (source != null && source.matches("[a-z0-9_]+")) {
            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, id);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }
        }
        Drawable empty = new ColorDrawable(Color.TRANSPARENT);
        empty.setBounds(0, 0, 0, 0);
        return empty;
    }
}
