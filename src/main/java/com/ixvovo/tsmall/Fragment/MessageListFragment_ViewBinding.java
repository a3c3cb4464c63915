/*
 * Binds the list, progress bar and empty-state views of the message list layout into five fields
 * of a MessageListFragment, and nulls them again on unbind. The constructor resolves each id under
 * the given root and casts it to the field's type. Unbind clears its own target reference first,
 * then the fields.
 */
package com.ixvovo.tsmall.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which field could not be
    // bound.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mEmptyTvNoData'", TextView.class);
    target.mEmptyImgView = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'mEmptyImgView'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBar = null;
    target.mEmptyTvNoData = null;
    target.mEmptyImgView = null;
    target.mEmptyView = null;
  }
}
