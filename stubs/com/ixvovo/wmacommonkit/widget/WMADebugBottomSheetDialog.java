// Stand-in for WMADebugBottomSheetDialog of the maker's wmacommonkit (not available): written from its callers.
package com.ixvovo.wmacommonkit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A dialog showing the given views one under another.
 */
public class WMADebugBottomSheetDialog extends Dialog {

    public WMADebugBottomSheetDialog(Context context) {
        super(context);
    }

    public void setDialog(List<View> views) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            layout.addView(view);
        }
        setContentView(layout);
    }
}
