/*
 * Connects SubHomeFragment's progressBar and textView to views in the inflated layout and clears
 * them again. The constructor looks up both ids as required views of the stated types and sets the
 * fields. unbind nulls them and throws if it is called a second time.
 */
package com.brisavik.mimstation.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class SubHomeFragment_ViewBinding implements Unbinder {
  private SubHomeFragment target;

  public SubHomeFragment_ViewBinding(SubHomeFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'textView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.p, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.progressBar = null;
  }
}
