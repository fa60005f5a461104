/*
 * Wires CompleteRegActivity's five annotated view fields to views found by id, and clears them
 * again on unbind.
 */
package com.brisavik.mimstation.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class CompleteRegActivity_ViewBinding implements Unbinder {
  private CompleteRegActivity target;

  public CompleteRegActivity_ViewBinding(CompleteRegActivity target) {
    // With one argument the lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteRegActivity_ViewBinding(CompleteRegActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or its type differs, and the string
    // names the field in that error.
    target.TxtShroot = Utils.findRequiredViewAsType(source, R.id.shroot, "field 'TxtShroot'", TextView.class);
    target.TxtTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'TxtTitle'", TextView.class);
    target.Radio = Utils.findRequiredViewAsType(source, R.id.radioButtonAccapt, "field 'Radio'", RadioButton.class);
    target.BtFinish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'BtFinish'", Button.class);
    target.addImages = Utils.findRequiredViewAsType(source, R.id.addImages, "field 'addImages'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompleteRegActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TxtShroot = null;
    target.TxtTitle = null;
    target.Radio = null;
    target.BtFinish = null;
    target.addImages = null;
  }
}
