/*
 * Binds TsEventGiftActivity's point text, two tab buttons, list container and empty view from a
 * root view, and clears them on unbind. It follows ButterKnife's generated binding pattern, with
 * the base class handling the views shared through BaseActivity.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsEventGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsEventGiftActivity target;

  public TsEventGiftActivity_ViewBinding(TsEventGiftActivity target) {
    // Uses the decor view as root, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TsEventGiftActivity_ViewBinding(TsEventGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or of another type, naming the field in the message.
    target.txt_point = Utils.findRequiredViewAsType(source, R.id.txt_total_point, "field 'txt_point'", TextView.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", RadioButton.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", RadioButton.class);
    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", LinearLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TsEventGiftActivity target = this.target;
    // Guards against a second unbind; the fields are then cleared before the base class is
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_point = null;
    target.bt1 = null;
    target.bt2 = null;
    target.view_list = null;
    target.empty_view = null;

    super.unbind();
  }
}
