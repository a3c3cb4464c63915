/*
 * Finds TsPointGiftActivity's feature image and gift list container, then finds the event, member
 * card, gift and toolbar-right buttons and sends each click to the matching activity method. Each
 * button is kept in its own field so unbind can remove its click listener and drop the reference
 * before the base class unbinds. Calling unbind twice throws IllegalStateException.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsPointGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsPointGiftActivity target;

  private View view7f0900a8;

  private View view7f0900b7;

  private View view7f0900aa;

  private View view7f0900dd;

  public TsPointGiftActivity_ViewBinding(TsPointGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TsPointGiftActivity_ViewBinding(final TsPointGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.view_img = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'view_img'", ImageView.class);
    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_event, "method 'event'");
    view7f0900a8 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.event();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member, "method 'card'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'gift'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gift();
      }
    });
    // The toolbar's right button is required as well; its clicks reach record(), which opens the
    // records screen.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'record'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  public void unbind() {
    TsPointGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_img = null;
    target.view_list = null;

    // Listeners are removed before the fields are nulled, because these fields are the only
    // references kept to the buttons.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;

    super.unbind();
  }
}
