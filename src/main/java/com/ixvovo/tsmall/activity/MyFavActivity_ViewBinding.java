/*
 * Binds MyFavActivity's two grids on top of the fields its parent binding fills, and on unbind
 * clears them before handing off to the parent's unbind.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MyFavActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFavActivity target;

  @UiThread
  public MyFavActivity_ViewBinding(MyFavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavActivity_ViewBinding(MyFavActivity target, View source) {
    // Runs first so the inherited fields are bound before this class adds its own.
    super(target, source);

    this.target = target;

    target.gridFav = Utils.findRequiredViewAsType(source, R.id.grid_my_fav, "field 'gridFav'", GridLayout.class);
    target.gridOther = Utils.findRequiredViewAsType(source, R.id.grid_other_function, "field 'gridOther'", GridLayout.class);
  }

  @Override
  public void unbind() {
    MyFavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridFav = null;
    target.gridOther = null;

    // Called last, after this class has cleared its own fields; a repeated unbind throws above and
    // never reaches the parent.
    super.unbind();
  }
}
