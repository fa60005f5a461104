/*
 * ButterKnife binding for AccountNormalActivity. The constructor looks up each bound id under the
 * source view, stores the views in the activity's fields, and routes clicks on the back view to
 * target.back(). unbind clears those fields and the click listener. It may be called only once.
 */
package com.brisavik.mimstation.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class AccountNormalActivity_ViewBinding implements Unbinder {
  private AccountNormalActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131230740;

  public AccountNormalActivity_ViewBinding(AccountNormalActivity target) {
    // With no explicit root, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountNormalActivity_ViewBinding(final AccountNormalActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at bind time if the id is absent or the view has a different type.
    target.ReAccount = Utils.findRequiredViewAsType(source, R.id.ReAccount, "field 'ReAccount'", RecyclerView.class);
    target.TxtAccountName = Utils.findRequiredViewAsType(source, R.id.TxtAccoutSubTitle, "field 'TxtAccountName'", TextView.class);
    target.TxtAccountPlace = Utils.findRequiredViewAsType(source, R.id.TxtAccountPlace, "field 'TxtAccountPlace'", TextView.class);
    target.TxtAccountPhone = Utils.findRequiredViewAsType(source, R.id.TxtAccoutPhone, "field 'TxtAccountPhone'", TextView.class);
    target.TxtAccountEmail = Utils.findRequiredViewAsType(source, R.id.TxtAccountEmail, "field 'TxtAccountEmail'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imagenormal, "field 'imageView'", ImageView.class);
    target.Txt = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230740 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AccountNormalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ReAccount = null;
    target.TxtAccountName = null;
    target.TxtAccountPlace = null;
    target.TxtAccountPhone = null;
    target.TxtAccountEmail = null;
    target.imageView = null;
    target.Txt = null;

    view2131230740.setOnClickListener(null);
    view2131230740 = null;
  }
}
