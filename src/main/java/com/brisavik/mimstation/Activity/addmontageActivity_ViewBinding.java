/*
 * Looks up each annotated view under a root view, stores it in the activity's fields, and wires
 * the two buttons to addimage and addmontage. unbind clears both the fields and the listeners. The
 * activity calls ButterKnife.bind(this) after setContentView.
 */
package com.brisavik.mimstation.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class addmontageActivity_ViewBinding implements Unbinder {
  private addmontageActivity target;

  /**
   * Kept so unbind can clear the click listener on the add-image button.
   */
  private View view2131361816;

  private View view2131361817;

  public addmontageActivity_ViewBinding(addmontageActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public addmontageActivity_ViewBinding(final addmontageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type makes the library throw instead of
    // leaving the field null.
    target.Edname = Utils.findRequiredViewAsType(source, R.id.Edmontagename, "field 'Edname'", EditText.class);
    target.Edprice = Utils.findRequiredViewAsType(source, R.id.Edmontageprice, "field 'Edprice'", EditText.class);
    target.Edtime = Utils.findRequiredViewAsType(source, R.id.Edmontagetime, "field 'Edtime'", EditText.class);
    target.Eddetalis = Utils.findRequiredViewAsType(source, R.id.Edmontagedetails, "field 'Eddetalis'", EditText.class);
    target.RcPhotos = Utils.findRequiredViewAsType(source, R.id.Rephotos, "field 'RcPhotos'", RecyclerView.class);
    // Btaddimage is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.Btaddimage, "field 'BtAddImages' and method 'addimage'");
    target.BtAddImages = Utils.castView(view, R.id.Btaddimage, "field 'BtAddImages'", Button.class);
    view2131361816 = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addimage();
      }
    });
    target.SpCategories = Utils.findRequiredViewAsType(source, R.id.SpCities, "field 'SpCategories'", Spinner.class);
    // Btaddmontage has no field, so only its reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.Btaddmontage, "method 'addmontage'");
    view2131361817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addmontage();
      }
    });
  }

  @Override
  public void unbind() {
    addmontageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Edname = null;
    target.Edprice = null;
    target.Edtime = null;
    target.Eddetalis = null;
    target.RcPhotos = null;
    target.BtAddImages = null;
    target.SpCategories = null;

    view2131361816.setOnClickListener(null);
    view2131361816 = null;
    view2131361817.setOnClickListener(null);
    view2131361817 = null;
  }
}
