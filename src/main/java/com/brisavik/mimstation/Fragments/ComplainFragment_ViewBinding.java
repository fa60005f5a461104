/*
 * Connects ComplainFragment's fields and its go() handler to views in the inflated layout, and
 * undoes this on unbind. The constructor finds the complaint field, the send button and the show
 * button, and routes clicks on the show button to go(). unbind clears all of these and throws if
 * it is called a second time.
 */
package com.brisavik.mimstation.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class ComplainFragment_ViewBinding implements Unbinder {
  private ComplainFragment target;

  /**
   * Keeps the show button so unbind can remove its click listener.
   */
  private View view2131361811;

  public ComplainFragment_ViewBinding(final ComplainFragment target, View source) {
    this.target = target;

    View view;
    target.EdComplain = Utils.findRequiredViewAsType(source, R.id.EdComplain, "field 'EdComplain'", EditText.class);
    target.BtComplain = Utils.findRequiredViewAsType(source, R.id.BtSend, "field 'BtComplain'", Button.class);
    view = Utils.findRequiredView(source, R.id.BtShow, "method 'go'");
    view2131361811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go();
      }
    });
  }

  @Override
  public void unbind() {
    ComplainFragment target = this.target;
    // target is set to null on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EdComplain = null;
    target.BtComplain = null;

    view2131361811.setOnClickListener(null);
    view2131361811 = null;
  }
}
