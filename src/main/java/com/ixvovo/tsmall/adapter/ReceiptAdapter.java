/*
 * Shows invoices as checkable receipt rows and tracks the selected positions in a HashSet of
 * indexes, seeded from each invoice's invoice_choice flag. Tapping either the row or its checkbox
 * updates the set through addToHashSet, which then hands the listener a fresh list of selected
 * indexes. The listener is the context itself when it implements ReceiptChooseListener. Otherwise
 * selection is still tracked but nothing is notified.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.Invoice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReceiptAdapter extends BaseAdapter {
    private Context context;
    private List<Invoice> list;
    /**
     * Holds indexes into list, so a selected index refers to whichever invoice sits at that
     * position.
     */
    private HashSet<Integer> receiptSet = new HashSet<>();
    /**
     * The last list built from receiptSet. Each rebuild clears the previous list, so a list handed
     * out earlier is emptied on the next rebuild.
     */
    private ArrayList<Integer> choosenReceiptList;
    private ReceiptChooseListener mListener;

    public ReceiptAdapter(Context context, List<Invoice> list) {
        this.context = context;
        this.list = list;
        // Picking up the receipts which set for chosen.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).invoice_choice)
                receiptSet.add(i);
        }

        try {
            // A context that does not implement the interface only logs the cast failure and
            // leaves mListener null.
            mListener = (ReceiptChooseListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_listitem_receipt, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        final ViewHolder holder = viewHolder;

        Invoice record = list.get(position);
        viewHolder.textStoreName.setText(record.merchant_name);
        viewHolder.textTime.setText(context.getString(R.string.receipt_timestamp) + "："
                + record.transaction_datetime);
        viewHolder.textReceiptNumber.setText(context.getString(R.string.receipt_number) + "："
                + record.receipt_number);
        // The amount goes through the receipt_unit format string, so that resource needs a
        // placeholder matching the type of consumption_amount.
        viewHolder.textAmount.setText(String.format(context.getString(R.string.receipt_unit), record.consumption_amount));

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row flips the checkbox itself and then records the new state.
                boolean isChecked = holder.checkbox.isChecked();
                holder.checkbox.setChecked(!isChecked);
                addToHashSet(!isChecked, position);
            }
        });

        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox toggles itself before this listener runs, so isChecked is already
                // the new state.
                boolean isChecked = holder.checkbox.isChecked();
                holder.checkbox.setChecked(isChecked);
                addToHashSet(isChecked, position);
            }
        });

        // Set chosen status for each item by HashSet
        viewHolder.checkbox.setChecked(false);
        // The reset just above matters because a recycled row keeps the last item's check state.
        if (receiptSet.contains(position))
            viewHolder.checkbox.setChecked(true);

        return view;
    }

    private void addToHashSet(boolean isChecked, int position) {
        if (isChecked) {
            // Picking the chosen item to add into HashSet if not existed
            if (!receiptSet.contains(position))
                receiptSet.add(position);
        } else {
            // Picking the non-chosen item to remove existed in HashSet
            if (receiptSet.contains(position))
                receiptSet.remove(position);
        }

        // Without a listener the set is still updated, but no list is built or sent.
        if (mListener == null)
            return;

        if (choosenReceiptList != null) {
            choosenReceiptList.clear();
            choosenReceiptList = null;
        }
        // The order follows HashSet iteration, which is not guaranteed to be ascending.
        choosenReceiptList = new ArrayList<>(receiptSet);
        mListener.onReceiptChoose(choosenReceiptList);
    }

    /**
     * Tells the listener about the invoices preselected through invoice_choice. Call it after
     * construction; it does nothing when there is no listener.
     */
    public void firstHashSet() {
        if (mListener == null)
            return;

        if (choosenReceiptList != null) {
            choosenReceiptList.clear();
            choosenReceiptList = null;
        }
        choosenReceiptList = new ArrayList<>(receiptSet);
        mListener.onReceiptChoose(choosenReceiptList);
    }

    /**
     * Unlike firstHashSet, this works without a listener. A caller that keeps the result should
     * copy it, because the next rebuild clears it.
     */
    public ArrayList<Integer> getSelectedReceiptIndex() {
        if (choosenReceiptList != null) {
            choosenReceiptList.clear();
            choosenReceiptList = null;
        }
        choosenReceiptList = new ArrayList<>(receiptSet);
        return choosenReceiptList;
    }

    public static class ViewHolder {
        @BindView(R.id.item_layout) RelativeLayout layout;
        @BindView(R.id.checkbox) CheckBox checkbox;
        @BindView(R.id.text_store_name) TextView textStoreName;
        @BindView(R.id.text_transaction_time) TextView textTime;
        @BindView(R.id.text_receipt_number) TextView textReceiptNumber;
        @BindView(R.id.text_amount) TextView textAmount;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the selected row indexes on each selection change and whenever firstHashSet runs.
     */
    public interface ReceiptChooseListener {
        void onReceiptChoose(ArrayList<Integer> indexList);
    }
}
