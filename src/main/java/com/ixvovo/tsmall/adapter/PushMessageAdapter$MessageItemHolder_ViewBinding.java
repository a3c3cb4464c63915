/*
 * Finds the title, content, date and forward-now text views inside a push message row and assigns
 * them to the four MessageItemHolder fields. unbind clears the holder reference and then sets
 * those same fields back to null.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class PushMessageAdapter$MessageItemHolder_ViewBinding implements Unbinder {
  private PushMessageAdapter.MessageItemHolder target;

  public PushMessageAdapter$MessageItemHolder_ViewBinding(PushMessageAdapter.MessageItemHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtForward = Utils.findRequiredViewAsType(source, R.id.txt_forward_now, "field 'txtForward'", TextView.class);
  }

  @Override
  public void unbind() {
    PushMessageAdapter.MessageItemHolder target = this.target;
    // Since target is nulled right after this check, calling unbind twice throws rather than
    // clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.txtDate = null;
    target.txtForward = null;
  }
}
