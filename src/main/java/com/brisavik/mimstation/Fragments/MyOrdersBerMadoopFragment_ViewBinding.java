/*
 * Binds five buttons, found by ids ending in 1, to the fragment's all, Btreach, BtRejected,
 * BtFinish and BtReicived methods through ButterKnife's debouncing listener, and keeps each view
 * so unbind can clear it. The constructor needs every one of those ids in source, and unbind may
 * run once.
 */
package com.brisavik.mimstation.Fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class MyOrdersBerMadoopFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it and throws if it is already null.
   */
  private MyOrdersBerMadoopFragment target;

  private View btAll;

  private View btReach;

  private View btRejected;

  private View btFinish;

  private View btReceived;

  @UiThread
  public MyOrdersBerMadoopFragment_ViewBinding(final MyOrdersBerMadoopFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted method name in its message.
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
    view = Utils.findRequiredView(source, R.id.BtFinish1, "method 'BtFinish'");
    btFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtReicived1, "method 'BtReicived'");
    btReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtReicived();
      }
    });
  }

  @Override
  public void unbind() {
    // The guard comes first, so a repeated unbind throws rather than calling setOnClickListener on
    // nulled fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners capture target, so removing them lets the fragment be released even if the
    // buttons outlive the binding.
    btAll.setOnClickListener(null);
    btAll = null;
    btReach.setOnClickListener(null);
    btReach = null;
    btRejected.setOnClickListener(null);
    btRejected = null;
    btFinish.setOnClickListener(null);
    btFinish = null;
    btReceived.setOnClickListener(null);
    btReceived = null;
  }
}
