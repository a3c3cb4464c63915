/*
 * Builds a horizontally scrolling row of text tabs in one LinearLayout and highlights one at a
 * time. setTabs adds a view per TabData, each click selecting by its own index, then selects the
 * first tab; selectTab restyles every child and reports the tag and index to the listener.
 */
package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;

import java.util.List;

/**
 * A horizontally scrolling row of tabs, styled like the TsListBar tabs. Setting the tabs selects
 * the first one; every selection is reported with the tab's tag and index.
 */
public class TabBar extends HorizontalScrollView {

    public interface OnTabChangeListener {
        void onTabChanged(String tabId, int tabIndex);
    }

    /**
     * A tab's label and the tag reported when it is selected.
     */
    public static class TabData {
        public String title;
        public String tag;

        public TabData(String title, String tag) {
            this.title = title;
            this.tag = tag;
        }
    }

    private LinearLayout tabContainer;
    private OnTabChangeListener listener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content width, so a long row can be wider than the screen and
        // scroll.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void clearTabs() {
        tabContainer.removeAllViews();
    }

    /**
     * Tabs are added after any already shown; call clearTabs first to replace them. An empty list
     * adds nothing and selects nothing.
     */
    public void setTabs(List<TabData> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            final TabData tab = tabs.get(i);
            // A final copy of i, so each click listener keeps the index of its own tab.
            final int index = i;
            TextView tabView = TsListBar.getView(getContext());
            tabView.setText(tab.title);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index, tab.tag);
                }
            });
            tabContainer.addView(tabView);
        }
        if (!tabs.isEmpty()) {
            selectTab(0, tabs.get(0).tag);
        }
    }

    private void selectTab(int index, String tag) {
        // Styles every child, not just the chosen one; e.g. index 2 of four tabs makes child 2
        // white on news_click and children 0, 1 and 3 black.
        for (int j = 0; j < tabContainer.getChildCount(); j++) {
            TextView tv = (TextView) tabContainer.getChildAt(j);
            if (j == index) {
                tv.setBackgroundResource(R.drawable.news_click);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackgroundResource(R.drawable.news_not_click);
                tv.setTextColor(Color.BLACK);
            }
        }
        // Without a listener the choice is only shown, so the listener must be set before setTabs
        // to hear the first selection.
        if (listener != null) {
            listener.onTabChanged(tag, index);
        }
    }
}
