/*
 * Connects ModifiyActivity's fields to its layout. The constructor finds each required view in the
 * source, which is the window's decor view when only the activity is given. It assigns the views
 * to the activity and attaches debouncing click listeners that call getimage and back. unbind
 * reverses this once.
 */
package com.brisavik.mimstation.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class ModifiyActivity_ViewBinding implements Unbinder {
  private ModifiyActivity target;

  /**
   * Holds the image view so unbind can detach its click listener.
   */
  private View view2131362098;

  private View view2131361797;

  @UiThread
  public ModifiyActivity_ViewBinding(ModifiyActivity target) {
    // Searching the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifiyActivity_ViewBinding(final ModifiyActivity target, View source) {
    this.target = target;

    View view;
    target.EdName = Utils.findRequiredViewAsType(source, R.id.EdModifiyName, "field 'EdName'", EditText.class);
    target.EdPassword = Utils.findRequiredViewAsType(source, R.id.EdModifiyPassword, "field 'EdPassword'", EditText.class);
    target.EdPassword2 = Utils.findRequiredViewAsType(source, R.id.EdModifiyPassword2, "field 'EdPassword2'", EditText.class);
    target.BtModify = Utils.findRequiredViewAsType(source, R.id.BtModifiy, "field 'BtModify'", Button.class);
    // The image view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.imagetomodifiy, "field 'imageView' and method 'getimage'");
    target.imageView = Utils.castView(view, R.id.imagetomodifiy, "field 'imageView'", ImageView.class);
    view2131362098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getimage();
      }
    });
    // The back button gets only a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.BtBack, "method 'back'");
    view2131361797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifiyActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EdName = null;
    target.EdPassword = null;
    target.EdPassword2 = null;
    target.BtModify = null;
    target.imageView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131362098.setOnClickListener(null);
    view2131362098 = null;
    view2131361797.setOnClickListener(null);
    view2131361797 = null;
  }
}
