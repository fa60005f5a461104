/*
 * Connects AccountMandoopActivity's annotated fields to the views in its layout, wires back2 to
 * back, and undoes both on unbind. The one-argument constructor takes the window's decor view as
 * the root, and the two-argument one does the lookups. unbind may run only once.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class AccountMandoopActivity_ViewBinding implements Unbinder {
    private AccountMandoopActivity target;

    /**
     * Holds the back2 view so unbind can detach its click listener.
     */
    private View view2131361972;

    @UiThread
    public AccountMandoopActivity_ViewBinding(AccountMandoopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountMandoopActivity_ViewBinding(final AccountMandoopActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view has another type; the quoted text
        // names the field in the error.
        target.ReAccount = Utils.findRequiredViewAsType(source, R.id.Renotification, "field 'ReAccount'", RecyclerView.class);
        target.TxtAccountName = Utils.findRequiredViewAsType(source, R.id.TxtAccoutManSubTitle, "field 'TxtAccountName'", TextView.class);
        target.TxtAccountPlace = Utils.findRequiredViewAsType(source, R.id.TxtAccountManPlace, "field 'TxtAccountPlace'", TextView.class);
        target.Txt = Utils.findRequiredViewAsType(source, R.id.notiemty, "field 'Txt'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imagemandoop, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back2, "method 'back'");
        view2131361972 = view;
        // A DebouncingOnClickListener folds rapid repeated taps into one call to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        AccountMandoopActivity target = this.target;
        // target is nulled on the first call, so any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ReAccount = null;
        target.TxtAccountName = null;
        target.TxtAccountPlace = null;
        target.Txt = null;
        target.imageView = null;

        // Detaching the listener releases its reference to the activity.
        view2131361972.setOnClickListener(null);
        view2131361972 = null;
    }
}
