/*
 * Extends the base toolbar binding with the settings screen's push switch. Binding runs superclass
 * first, and unbind clears the switch before calling super.unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

/**
 * Binds the push switch after BaseActivity_ViewBinding has bound the toolbar.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The toolbar is bound before the switch.
    super(target, source);

    this.target = target;

    // The switch must exist in the layout and be a SwitchCompat.
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPush = null;

    // The base fields are released last.
    super.unbind();
  }
}
