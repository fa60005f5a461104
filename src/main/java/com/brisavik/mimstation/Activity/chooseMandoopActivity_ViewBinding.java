/*
 * Binds chooseMandoopActivity's views and clicks. The constructor looks up the name, place and
 * image views and assigns them to the activity's fields, then routes the back and confirm buttons
 * to back() and goback() through debouncing click listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class chooseMandoopActivity_ViewBinding implements Unbinder {
  private chooseMandoopActivity target;

  private View bakcView;

  private View btSure33View;

  @UiThread
  public chooseMandoopActivity_ViewBinding(chooseMandoopActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; if a
    // required id is missing, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public chooseMandoopActivity_ViewBinding(final chooseMandoopActivity target, View source) {
    this.target = target;

    target.TxtName = Utils.findRequiredViewAsType(source, R.id.mandoopname, "field 'TxtName'", TextView.class);
    target.TxtPlace = Utils.findRequiredViewAsType(source, R.id.mandoopplace, "field 'TxtPlace'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mandoopimage, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bakc, "method 'back'");
    bakcView = view;
    // DebouncingOnClickListener ignores a click that quickly follows another, so back() is not run
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtSure33, "method 'goback'");
    btSure33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goback();
      }
    });
  }

  @Override
  public void unbind() {
    chooseMandoopActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TxtName = null;
    target.TxtPlace = null;
    target.imageView = null;

    // Removing the listeners drops their references to the activity.
    bakcView.setOnClickListener(null);
    bakcView = null;
    btSure33View.setOnClickListener(null);
    btSure33View = null;
  }
}
