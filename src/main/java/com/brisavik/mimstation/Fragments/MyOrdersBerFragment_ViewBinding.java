/*
 * Binds three buttons, found by ids ending in 1, to the fragment's all, Btreach and BtRejected
 * methods through ButterKnife, and keeps them so unbind can remove their listeners exactly once.
 */
package com.brisavik.mimstation.Fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class MyOrdersBerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check in unbind uses that to reject a second call.
   */
  private MyOrdersBerFragment target;

  private View btAll;

  private View btReach;

  private View btRejected;

  @UiThread
  public MyOrdersBerFragment_ViewBinding(final MyOrdersBerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the bound method from the quoted text.
    view = Utils.findRequiredView(source, R.id.BtAll1, "method 'all'");
    btAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.Btreach1, "method 'Btreach'");
    btReach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Btreach();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtRejected1, "method 'BtRejected'");
    btRejected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtRejected();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener releases the target reference that the anonymous listeners captured,
    // so the fragment is no longer held by its buttons.
    btAll.setOnClickListener(null);
    btAll = null;
    btReach.setOnClickListener(null);
    btReach = null;
    btRejected.setOnClickListener(null);
    btRejected = null;
  }
}
