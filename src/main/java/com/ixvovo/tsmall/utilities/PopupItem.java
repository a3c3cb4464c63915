/*
 * Wraps one function key from PopupMenuButtonMap and, through the Context it holds, looks up that
 * key's icon drawable, title text and target activity class name each time they are asked for.
 */
package com.ixvovo.tsmall.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class PopupItem {
    private String mFunctionName;
    private Context mContext;

    public PopupItem(Context context, String functionName) {
        mFunctionName = functionName;
        mContext = context;
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(mContext, PopupMenuButtonMap.iconMap.get(mFunctionName));
    }

    public String getTitle() {
        return mContext.getString(PopupMenuButtonMap.titleMap.get(mFunctionName));
    }

    /**
     * Returns null for keys such as BUSINESS or MANAGER, which have no activity entry.
     */
    public String getActivityName() {
        return PopupMenuButtonMap.activityMap.get(mFunctionName);
    }
}
