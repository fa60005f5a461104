/*
 * Connects AccountFamActivity's annotated fields and click handlers to the views in its layout,
 * and undoes this on unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each view by id and wires addMontage to go and back3
 * to back through debouncing listeners. unbind nulls the fields and removes both listeners, and it
 * may run only once.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class AccountFamActivity_ViewBinding implements Unbinder {
    private AccountFamActivity target;

    /**
     * Kept so unbind can remove the listener from the addMontage view; the field below does the
     * same for back3.
     */
    private View view2131361961;

    private View view2131361973;

    @UiThread
    public AccountFamActivity_ViewBinding(AccountFamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountFamActivity_ViewBinding(final AccountFamActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        target.ReAccount = Utils.findRequiredViewAsType(source, R.id.ReAccountfam, "field 'ReAccount'", RecyclerView.class);
        target.TxtAccountName = Utils.findRequiredViewAsType(source, R.id.TxtAccoutfamSubTitle, "field 'TxtAccountName'", TextView.class);
        target.TxtAccountPlace = Utils.findRequiredViewAsType(source, R.id.TxtAccountfamPlace, "field 'TxtAccountPlace'", TextView.class);
        target.Txt = Utils.findRequiredViewAsType(source, R.id.emts, "field 'Txt'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imagefam, "field 'imageView'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.accountfamlinear, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addMontage, "method 'go'");
        view2131361961 = view;
        // A DebouncingOnClickListener turns rapid repeated taps into one call, so go cannot start
        // addmontageActivity several times from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go();
            }
        });
        view = Utils.findRequiredView(source, R.id.back3, "method 'back'");
        view2131361973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        AccountFamActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ReAccount = null;
        target.TxtAccountName = null;
        target.TxtAccountPlace = null;
        target.Txt = null;
        target.imageView = null;
        target.linearLayout = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        view2131361961.setOnClickListener(null);
        view2131361961 = null;
        view2131361973.setOnClickListener(null);
        view2131361973 = null;
    }
}
