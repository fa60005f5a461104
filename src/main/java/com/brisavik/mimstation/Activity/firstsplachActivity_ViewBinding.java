/*
 * Binds the progress bar with id fspro to firstsplachActivity's progressBar field. unbind sets the
 * field to null, and a second call throws.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class firstsplachActivity_ViewBinding implements Unbinder {
  private firstsplachActivity target;

  @UiThread
  public firstsplachActivity_ViewBinding(firstsplachActivity target) {
    // The lookup starts from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public firstsplachActivity_ViewBinding(firstsplachActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fspro, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    firstsplachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
