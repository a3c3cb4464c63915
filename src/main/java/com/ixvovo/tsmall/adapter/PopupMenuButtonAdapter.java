/*
 * Fills a RecyclerView popup menu with one button per function code in the list given to the
 * constructor. onBindViewHolder turns each code into a PopupItem, which supplies the button's
 * title, its top icon and the class name of an activity. Tapping the button starts that activity
 * by reflection and then finishes the hosting activity, so the context passed in must be an
 * Activity.
 */
package com.ixvovo.tsmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.utilities.PopupItem;

import java.util.List;

public class PopupMenuButtonAdapter extends RecyclerView.Adapter<PopupMenuButtonAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mFunctionList;

    public PopupMenuButtonAdapter(Context context, List<String> functionList) {
        mContext = context;
        mFunctionList = functionList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_popup_menu) Button button;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout params declared on the XML root are
        // not applied.
        View view = View.inflate(mContext, R.layout.popup_menu_button, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String code = mFunctionList.get(position);
        final PopupItem item = new PopupItem(mContext, code);

        holder.button.setText(item.getTitle());
        holder.button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getActivityName() != null) {
                    try {
                        // The class name comes from PopupItem. An unknown name is only logged, so
                        // the tap then does nothing.
                        Class<?> clz = Class.forName(item.getActivityName());
                        Intent intent = new Intent(mContext, clz);
                        // The new activity starts first and the current one finishes after it. The
                        // cast to Activity fails if mContext is any other kind of Context.
                        mContext.startActivity(intent);
                        ((Activity)mContext).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() { return mFunctionList.size(); }
}
