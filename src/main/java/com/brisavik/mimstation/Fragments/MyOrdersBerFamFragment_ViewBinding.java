/*
 * Connects five buttons in a fragment's view tree to the fragment's click methods through
 * ButterKnife, and keeps each button so unbind can detach it later. The constructor must run on
 * the UI thread with a view tree that holds every one of the five ids, and unbind may run only
 * once per binding.
 */
package com.brisavik.mimstation.Fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class MyOrdersBerFamFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. It is null afterwards, which is how a second unbind is
   * detected.
   */
  private MyOrdersBerFamFragment target;

  private View btAll;

  private View btReach;

  private View btRejected;

  private View btFinish;

  private View btReceived;

  @UiThread
  public MyOrdersBerFamFragment_ViewBinding(final MyOrdersBerFamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and uses the quoted text to name the method in
    // its message, so a layout missing any of the five buttons fails here.
    view = Utils.findRequiredView(source, R.id.BtAll, "method 'all'");
    btAll = view;
    // Each listener captures target, so the fragment stays reachable from the button until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.Btreach, "method 'Btreach'");
    btReach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Btreach();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtRejected, "method 'BtRejected'");
    btRejected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtRejected();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtFinish, "method 'BtFinish'");
    btFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtReicived, "method 'BtReicived'");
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
    // Checking before clearing makes a second call throw instead of calling setOnClickListener on
    // fields that are already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
