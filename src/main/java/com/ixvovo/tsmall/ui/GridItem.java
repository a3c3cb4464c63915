/*
 * A long-clickable grid cell that inflates item_grid into itself and shows a title whose
 * background switches between a black and a gray rounded drawable according to a favourite flag.
 * getIsFav returns the last flag passed to setIsFav, and is false before any call.
 */
package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.tsmall.R;

/**
 * Only the Context and the Context/AttributeSet constructors store mContext and run init. setTitle
 * and setIsFav rely on both.
 */
public class GridItem extends LinearLayout {


    private TextView mtvTitle;
    private boolean mIsFav;

    private Context mContext;


    public GridItem(Context context) {
        super(context);
        mContext = context;
        init(context);
    };

    public GridItem(Context context, AttributeSet set) {
        super(context, set);
        mContext = context;
        init(context);
    };
    public GridItem(Context context, AttributeSet set, int id) {
        super(context, set, id);
    }

    private void init(Context context) {
        setLongClickable(true);
        // Attaching to this makes the inflated views children of the cell, so findViewById below
        // can find the title.
        LayoutInflater.from(context).inflate(R.layout.item_grid, this, true);
        mtvTitle = findViewById(R.id.text);
    }

    public void setTitle(String title) {
        mtvTitle.setText(title);
    }

    public void setIsFav(boolean isFav) {
        // The flag is stored before the background changes, so getIsFav matches the chosen
        // drawable.
        this.mIsFav = isFav;
        if (isFav)
            mtvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_card_black_rounded_sharp));
        else
            mtvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_card_gray_rounded_sharp));
    }

    public boolean getIsFav() {
        return mIsFav;
    }

}
