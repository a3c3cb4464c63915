/*
 * Lists push messages and keeps its own copy of the items, so later changes to the caller's list
 * do not reach it until resetData replaces the contents. Each row shows the title, the body and a
 * formatted push time. When an item carries a URI, a forward-now link appears. Tapping it opens
 * the URI with ACTION_VIEW and then reports the row position to the OnDetailClickListener.
 */
package com.ixvovo.tsmall.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.PushMessageItem;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.ArrayList;

public class PushMessageAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PushMessageItem> mPushMessageItemList = new ArrayList<>();
    private OnDetailClickListener mClickListener;

    public PushMessageAdapter(Context context, ArrayList<PushMessageItem> list, OnDetailClickListener clickListener){
        this.mContext = context;
        this.mPushMessageItemList.addAll(list);
        mClickListener = clickListener;
    }

    /**
     * Swaps in the new items while keeping the same ArrayList instance the adapter reads from.
     */
    public void resetData(ArrayList<PushMessageItem> list){
        this.mPushMessageItemList.clear();
        this.mPushMessageItemList.addAll(list);
    }

    @Override
    public int getCount() {
        return mPushMessageItemList.size();
    }

    @Override
    public PushMessageItem getItem(int position) {
        return mPushMessageItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PushMessageItem item = mPushMessageItemList.get(position);

        MessageItemHolder mHolder;

        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            mHolder = new MessageItemHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MessageItemHolder) convertView.getTag();
        }

        mHolder.txtTitle.setText(item.getTitle());
        mHolder.txtContent.setText(item.getBody());
        mHolder.txtDate.setText(UniUtility.getDateString(item.getPushDatetime()));

        // A recycled row may still hold a listener from an earlier item. Hiding the link covers
        // that case, and a visible link always gets a fresh listener for this position.
        if(TextUtils.isEmpty(mPushMessageItemList.get(position).getUri()))
            mHolder.txtForward.setVisibility(View.GONE);
        else {
            mHolder.txtForward.setVisibility(View.VISIBLE);
            mHolder.txtForward.setOnClickListener(view -> {
                try {
                    // The lambda captures the position and reads the item again at click time, so
                    // it uses whichever item sits at that index when tapped.
                    Uri uri = Uri.parse(mPushMessageItemList.get(position).getUri());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // The listener is notified even when no activity could handle the URI, because
                // that failure is only logged. The listener passed to the constructor must be
                // non-null for this call.
                mClickListener.onDetailClicked(position);
            });
        }


        return convertView;
    }

    public static class MessageItemHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_forward_now)
        TextView txtForward;

        public MessageItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the list index of a message whose forward-now link was tapped.
     */
    public interface OnDetailClickListener {
        void onDetailClicked(int index);
    }
}
