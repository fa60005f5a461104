/*
 * Assigns the activity's button and HTML view fields from views found by id, and sets them back to
 * null on unbind.
 */
package com.brisavik.mimstation.Activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShrootActivity_ViewBinding implements Unbinder {
  private ShrootActivity target;

  public ShrootActivity_ViewBinding(ShrootActivity target) {
    // Uses the window's root view, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ShrootActivity_ViewBinding(ShrootActivity target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or names a view of another type.
    target.finish = Utils.findRequiredViewAsType(source, R.id.xfinish, "field 'finish'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.htmes, "field 'textView'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    ShrootActivity target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.textView = null;
  }
}
