/*
 * Connects LoginActivity's two inputs, register text and login button to layout views by id. It
 * keeps its own reference to the forgettext view so that unbind can remove the listener it
 * installed there. Unbind clears the target's fields and the held view, and a binding cannot be
 * used again after that.
 */
package com.brisavik.mimstation.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

/**
 * Binds LoginActivity's fields and routes clicks on the forgettext view to openForgetPassword().
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View view7f0a010c;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.EdEmail = Utils.findRequiredViewAsType(source, R.id.Edemaillogin, "field 'EdEmail'", EditText.class);
    target.EdPassword = Utils.findRequiredViewAsType(source, R.id.EdPasswordlogin, "field 'EdPassword'", EditText.class);
    target.TxtReig = Utils.findRequiredViewAsType(source, R.id.registerTxt, "field 'TxtReig'", TextView.class);
    target.BtLogin = Utils.findRequiredViewAsType(source, R.id.BtLogin1, "field 'BtLogin'", Button.class);
    // findRequiredView throws if the id is missing, and the method name in the message tells which
    // handler needed the view.
    view = Utils.findRequiredView(source, R.id.forgettext, "method 'openForgetPassword'");
    view7f0a010c = view;
    // The debouncing listener drops further clicks until it re-enables on the main thread, so a
    // quick double tap calls openForgetPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.EdEmail = null;
    target.EdPassword = null;
    target.TxtReig = null;
    target.BtLogin = null;

    // Removing the listener drops the reference the anonymous listener holds to the target
    // activity.
    view7f0a010c.setOnClickListener(null);
    view7f0a010c = null;
  }
}
