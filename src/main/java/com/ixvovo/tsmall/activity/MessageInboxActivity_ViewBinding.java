/*
 * Binds MessageInboxActivity's radio group, pager and progress container after the base class
 * binding, with no click listeners; unbind clears the three fields and then calls the base unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class MessageInboxActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageInboxActivity target;

  @UiThread
  public MessageInboxActivity_ViewBinding(MessageInboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInboxActivity_ViewBinding(MessageInboxActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rgInbox = Utils.findRequiredViewAsType(source, R.id.rg_inbox, "field 'rgInbox'", RadioGroup.class);
    // Each lookup throws with its description if the id is missing or the view has another type,
    // so the layout must contain all three.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", UniRadioViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MessageInboxActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgInbox = null;
    target.mPager = null;
    target.progressBar = null;

    super.unbind();
  }
}
