/*
 * Binds the views of a date row into a MemberAdapter.DatePickerHolder and sends taps on the picker
 * text to setPickerText, which opens the date dialog. It uses the same ids as the common picker
 * binding because both rows inflate the same layout; only the holder type differs.
 */
package com.ixvovo.tsmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MemberAdapter$DatePickerHolder_ViewBinding implements Unbinder {
  private MemberAdapter.DatePickerHolder target;

  private View pickerTextView;

  public MemberAdapter$DatePickerHolder_ViewBinding(final MemberAdapter.DatePickerHolder target,
      View source) {
    this.target = target;

    View view;
    // The text view is found once, cast for the holder field and kept uncast in pickerTextView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.picker_text, "field 'pickerText' and method 'setPickerText'");
    target.pickerText = Utils.castView(view, R.id.picker_text, "field 'pickerText'", TextView.class);
    pickerTextView = view;
    // The listener captures the final target parameter, not this.target, so it would still reach
    // the holder after unbind nulls the field. This is why unbind must also remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPickerText();
      }
    });
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.img_left_icon, "field 'leftIcon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberAdapter.DatePickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerText = null;
    target.leftIcon = null;
    target.label = null;
    target.itemContainer = null;
    target.rightContainer = null;

    // pickerTextView is dereferenced here, so a second unbind must be stopped by the null check
    // above before it reaches this line.
    pickerTextView.setOnClickListener(null);
    pickerTextView = null;
  }
}
