/*
 * Fills pre_ComplainFragment's list and empty-state text fields from the view by id, throwing if
 * either is missing. unbind nulls both fields. A second unbind call throws because the target is
 * already cleared.
 */
package com.brisavik.mimstation.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class pre_ComplainFragment_ViewBinding implements Unbinder {
  private pre_ComplainFragment target;

  public pre_ComplainFragment_ViewBinding(pre_ComplainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.perRecycler, "field 'recyclerView'", RecyclerView.class);
    target.Txt = Utils.findRequiredViewAsType(source, R.id.emptycomplains, "field 'Txt'", TextView.class);
  }

  @Override
  public void unbind() {
    pre_ComplainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.Txt = null;
  }
}
