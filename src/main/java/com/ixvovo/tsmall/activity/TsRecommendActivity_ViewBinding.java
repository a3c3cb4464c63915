/*
 * Connects TsRecommendActivity's viewList and viewEmpty fields to the layout's views with those
 * ids, and clears them in unbind before the base class clears its own bindings.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.tsmall.R;

public class TsRecommendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TsRecommendActivity target;

  @UiThread
  public TsRecommendActivity_ViewBinding(TsRecommendActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsRecommendActivity_ViewBinding(TsRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field in the error raised when the view is missing.
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", UltimateRecyclerView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TsRecommendActivity target = this.target;
    // target is cleared at the start of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewList = null;
    target.viewEmpty = null;

    super.unbind();
  }
}
