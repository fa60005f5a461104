/*
 * Connects RegisterActivity's fields to its layout. It looks up the three layout sections, the
 * city spinner, the name, email, phone and two password inputs, the register and location buttons,
 * the login text, the location text, the photo layout, the image, a text view and a checkbox. Any
 * missing view makes the lookup fail. Clicking the location text calls getlocation, and clicking
 * the text view calls getPhoto. The two clicked views are kept here so unbind can remove their
 * listeners after nulling every bound field. unbind may run only once.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds the location text view for listener removal in unbind.
   */
  private View view2131361837;

  /**
   * Holds the text view that triggers getPhoto, for listener removal in unbind.
   */
  private View view2131362282;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit source, the decor view lets lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayoutUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'linearLayoutUser'", LinearLayout.class);
    target.linearLayoutmandoop = Utils.findRequiredViewAsType(source, R.id.mandoop, "field 'linearLayoutmandoop'", LinearLayout.class);
    target.linearLayoutfamily = Utils.findRequiredViewAsType(source, R.id.famaily, "field 'linearLayoutfamily'", LinearLayout.class);
    target.SpCities = Utils.findRequiredViewAsType(source, R.id.SpCities, "field 'SpCities'", Spinner.class);
    target.EdName = Utils.findRequiredViewAsType(source, R.id.Edname, "field 'EdName'", EditText.class);
    target.EdEmail = Utils.findRequiredViewAsType(source, R.id.Edemail, "field 'EdEmail'", EditText.class);
    target.EdPhone = Utils.findRequiredViewAsType(source, R.id.Edphone, "field 'EdPhone'", EditText.class);
    target.EdPassword = Utils.findRequiredViewAsType(source, R.id.EdPassword, "field 'EdPassword'", EditText.class);
    target.EdPassword2 = Utils.findRequiredViewAsType(source, R.id.EdPassword2, "field 'EdPassword2'", EditText.class);
    target.Btregister = Utils.findRequiredViewAsType(source, R.id.Btregister2, "field 'Btregister'", Button.class);
    target.TxtLogin = Utils.findRequiredViewAsType(source, R.id.loginTxt, "field 'TxtLogin'", TextView.class);
    target.BtLocation = Utils.findRequiredViewAsType(source, R.id.Btlocation, "field 'BtLocation'", Button.class);
    // The location text is both a field and a click target. Tapping it calls getlocation, and
    // BtLocation gets no listener here.
    view = Utils.findRequiredView(source, R.id.EdLocation, "field 'location' and method 'getlocation'");
    target.location = Utils.castView(view, R.id.EdLocation, "field 'location'", TextView.class);
    view2131361837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getlocation();
      }
    });
    // The photo layout and the image are only bound here and get no listener. The photo picker is
    // reached through the text view below.
    target.layout = Utils.findRequiredViewAsType(source, R.id.EdPhoto, "field 'layout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image2, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'getPhoto'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    view2131362282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhoto();
      }
    });
    // The checkbox is bound without a listener, so its state has to be read by the activity.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chenck, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind call, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutUser = null;
    target.linearLayoutmandoop = null;
    target.linearLayoutfamily = null;
    target.SpCities = null;
    target.EdName = null;
    target.EdEmail = null;
    target.EdPhone = null;
    target.EdPassword = null;
    target.EdPassword2 = null;
    target.Btregister = null;
    target.TxtLogin = null;
    target.BtLocation = null;
    target.location = null;
    target.layout = null;
    target.imageView = null;
    target.text = null;
    target.checkBox = null;

    // The listeners are cleared before the stored views are nulled, so the views no longer hold
    // references back to the activity.
    view2131361837.setOnClickListener(null);
    view2131361837 = null;
    view2131362282.setOnClickListener(null);
    view2131362282 = null;
  }
}
