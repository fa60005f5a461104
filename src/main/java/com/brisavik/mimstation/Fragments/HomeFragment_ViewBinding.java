/*
 * Looks up the search view and the two panels of HomeFragment in the given layout and stores them
 * in its fields. It also attaches click listeners that filter repeated clicks, keeping each
 * clicked view in a field of its own. unbind sets target to null first, then clears the fragment's
 * fields and removes the three listeners, so a second call throws IllegalStateException.
 */
package com.brisavik.mimstation.Fragments;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

/**
 * Binds HomeFragment's search view and its two panels, and routes clicks on the search icon, the
 * back-from-search button and the cart to search(), Backsearch() and openCart().
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of the three view fields keeps one clicked view, so that unbind can detach its listener.
   */
  private View view2131362235;

  private View view2131361975;

  private View view2131361991;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.EdSearch = Utils.findRequiredViewAsType(source, R.id.searchitems, "field 'EdSearch'", SearchView.class);
    target.linearLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'linearLayoutMain'", LinearLayout.class);
    target.linearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.serch, "field 'linearLayoutSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'search'");
    view2131362235 = view;
    // DebouncingOnClickListener lets a quick burst of taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.backfromsearch, "method 'Backsearch'");
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Backsearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart, "method 'openCart'");
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCart();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is set to null on the first call, this check stops a second unbind from
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EdSearch = null;
    target.linearLayoutMain = null;
    target.linearLayoutSearch = null;

    // Removing the listeners stops the views from calling back into a fragment that is no longer
    // bound.
    view2131362235.setOnClickListener(null);
    view2131362235 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
  }
}
