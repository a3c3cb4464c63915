/*
 * Binds the history screen's radio group, pager and progress container after its parent binding,
 * and on unbind clears them with the parent's unbind last.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.customView.UniRadioViewPager;

public class MyTicketHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
	private MyTicketHistoryActivity target;

	@UiThread
	public MyTicketHistoryActivity_ViewBinding(MyTicketHistoryActivity target) {
		// Searches the whole decor view, so setContentView must have run first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyTicketHistoryActivity_ViewBinding(MyTicketHistoryActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; both ticket
		// screens inflate the same layout, so all three ids must exist there.
		target.rgTickets = Utils.findRequiredViewAsType(source, R.id.rg_tickets, "field 'rgTickets'", RadioGroup.class);
		target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", UniRadioViewPager.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressBar'", ViewGroup.class);
	}

	@Override
	public void unbind() {
		MyTicketHistoryActivity target = this.target;
		// A second unbind throws here because the first set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rgTickets = null;
		target.mPager = null;
		target.progressBar = null;

		// Runs after this class's fields are cleared, so the inherited bindings are released last.
		super.unbind();
	}
}
