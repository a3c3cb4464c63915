/*
 * Binds the content text and the circular progress bar into QuestionRelatedActivity on top of the
 * base activity's bindings. On unbind it releases them before the base class releases its own.
 * Both lookups are required, so the layout must contain both ids.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class QuestionRelatedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionRelatedActivity target;

  public QuestionRelatedActivity_ViewBinding(QuestionRelatedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionRelatedActivity_ViewBinding(QuestionRelatedActivity target, View source) {
    // The base class's views are bound first, before this class's two fields.
    super(target, source);

    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionRelatedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mProgressBar = null;
    target.tvContent = null;

    super.unbind();
  }
}
