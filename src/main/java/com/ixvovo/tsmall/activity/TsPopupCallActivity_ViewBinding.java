/*
 * Connects TsPopupCallActivity's view_list field to the layout's view with that id, and clears the
 * field again in unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class TsPopupCallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsPopupCallActivity target;

  @UiThread
  public TsPopupCallActivity_ViewBinding(TsPopupCallActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsPopupCallActivity_ViewBinding(TsPopupCallActivity target, View source) {
    super(target, source);

    this.target = target;

    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TsPopupCallActivity target = this.target;
    // target is cleared at the start of unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_list = null;

    super.unbind();
  }
}
