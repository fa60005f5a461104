/*
 * Connects montageFragment's annotated fields and click method to the inflated view. The
 * constructor looks up the comment list, comment field and send icon by id and assigns them,
 * failing if any is missing. It also makes the rate button call rate(). unbind reverses this only
 * once, nulling the fields and dropping the listener.
 */
package com.brisavik.mimstation.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class montageFragment_ViewBinding implements Unbinder {
  private montageFragment target;

  private View rateButtonView;

  public montageFragment_ViewBinding(final montageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecycler, "field 'recyclerView'", RecyclerView.class);
    target.EdComment = Utils.findRequiredViewAsType(source, R.id.EdComment, "field 'EdComment'", EditText.class);
    target.Imsend = Utils.findRequiredViewAsType(source, R.id.Send, "field 'Imsend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Btaddrate, "method 'rate'");
    rateButtonView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens one rating dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rate();
      }
    });
  }

  @Override
  public void unbind() {
    montageFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.EdComment = null;
    target.Imsend = null;

    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
  }
}
