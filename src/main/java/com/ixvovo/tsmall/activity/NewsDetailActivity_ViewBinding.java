/*
 * Binds the news detail screen's views into NewsDetailActivity fields and hooks a debounced click
 * on the bottom bar to its addToCalendar method. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root. Every lookup is required, so
 * binding must happen after the layout is set, and it fails if an id is missing. unbind nulls the
 * fields and detaches the listener, and it may run only once because a second call throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.ui.NavBarLeftText;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the bottom bar after the target fields
   * are nulled.
   */
  private View bottombarView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", NavBarLeftText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_detail_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_news_detail_content, "field 'txtContent'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_news_detail_date, "field 'txtDate'", TextView.class);
    // The bottom bar is fetched once as a plain View so the same instance can be cast into the
    // field and also carry the click listener.
    view = Utils.findRequiredView(source, R.id.bottombar, "field 'mBtnAddToCalendar' and method 'addToCalendar'");
    target.mBtnAddToCalendar = Utils.castView(view, R.id.bottombar, "field 'mBtnAddToCalendar'", TextView.class);
    bottombarView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap does not call addToCalendar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addToCalendar();
      }
    });
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_news_detail, "field 'imgDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.navBar = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtDate = null;
    target.mBtnAddToCalendar = null;
    target.imgDetail = null;

    bottombarView.setOnClickListener(null);
    bottombarView = null;
  }
}
