/*
 * ButterKnife binding for CartActivity. The constructor assigns the empty-state text view to Txt
 * and wires four click targets to back2, selectdelivery, sure and openLocation through debounced
 * listeners. unbind clears Txt and all four listeners and throws if called a second time.
 * RecyclerMontagat is not bound here, because the activity looks it up itself.
 */
package com.brisavik.mimstation.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavik.mimstation.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * Each click target's view is kept so unbind can remove its listener.
   */
  private View view2131230737;

  private View view2131230751;

  private View view2131230752;

  private View view2131230744;

  public CartActivity_ViewBinding(CartActivity target) {
    // With no explicit root, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the id is absent or not a TextView.
    target.Txt = Utils.findRequiredViewAsType(source, R.id.mpty, "field 'Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bakc2, "method 'back2'");
    view2131230737 = view;
    // Debouncing drops rapid repeat clicks, which helps keep a double tap from starting the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back2();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtSelectDelivery, "method 'selectdelivery'");
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectdelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtSureall, "method 'sure'");
    view2131230752 = view;
    // Routes the confirm button to sure(), which sends the order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.BtSelectLocation, "method 'openLocation'");
    view2131230744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLocation();
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Txt = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    view2131230737.setOnClickListener(null);
    view2131230737 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230744.setOnClickListener(null);
    view2131230744 = null;
  }
}
