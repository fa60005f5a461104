/*
 * Connects ForgetPassword's number input and next button to their layout views, and releases both
 * references on unbind.
 */
package com.brisavik.mimstation.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class ForgetPassword_ViewBinding implements Unbinder {
  private ForgetPassword target;

  public ForgetPassword_ViewBinding(ForgetPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the given type under source, or construction fails.
   */
  public ForgetPassword_ViewBinding(ForgetPassword target, View source) {
    this.target = target;

    target.EdNumber = Utils.findRequiredViewAsType(source, R.id.Ednumbermissed, "field 'EdNumber'", EditText.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.BtNextmissed, "field 'next'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.EdNumber = null;
    target.next = null;
  }
}
