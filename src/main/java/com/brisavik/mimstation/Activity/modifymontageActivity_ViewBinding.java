/*
 * Binds the annotated views and click handlers of modifymontageActivity. The constructor looks up
 * each id under the source view, assigns it to the activity's field and attaches debounced
 * listeners that call addimage and modifymontage. unbind reverses this, clearing the fields and
 * listeners, and it can succeed only once.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class modifymontageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private modifymontageActivity target;

  private View viewAddImage;

  private View viewAddMontage;

  @UiThread
  public modifymontageActivity_ViewBinding(modifymontageActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public modifymontageActivity_ViewBinding(final modifymontageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, and the message names the field, so a
    // layout mismatch fails at bind time.
    target.Edname = Utils.findRequiredViewAsType(source, R.id.xEdmontagename, "field 'Edname'", EditText.class);
    target.Edprice = Utils.findRequiredViewAsType(source, R.id.xEdmontageprice, "field 'Edprice'", EditText.class);
    target.Edtime = Utils.findRequiredViewAsType(source, R.id.xEdmontagetime, "field 'Edtime'", EditText.class);
    target.Eddetalis = Utils.findRequiredViewAsType(source, R.id.xEdmontagedetails, "field 'Eddetalis'", EditText.class);
    target.RcPhotos = Utils.findRequiredViewAsType(source, R.id.xRephotos, "field 'RcPhotos'", RecyclerView.class);
    // The add-image button is both a field and a click target. Its view is kept so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.xBtaddimage, "field 'BtAddImages' and method 'addimage'");
    target.BtAddImages = Utils.castView(view, R.id.xBtaddimage, "field 'BtAddImages'", Button.class);
    viewAddImage = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the
    // gallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addimage();
      }
    });
    target.SpCategories = Utils.findRequiredViewAsType(source, R.id.xSpCities, "field 'SpCategories'", Spinner.class);
    // The save button has only a click handler and no field, so only its view is kept.
    view = Utils.findRequiredView(source, R.id.xBtaddmontage, "method 'modifymontage'");
    viewAddMontage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifymontage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    modifymontageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Edname = null;
    target.Edprice = null;
    target.Edtime = null;
    target.Eddetalis = null;
    target.RcPhotos = null;
    target.BtAddImages = null;
    target.SpCategories = null;

    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewAddMontage.setOnClickListener(null);
    viewAddMontage = null;
  }
}
