/*
 * Shows a list of BrandInfo items in a ListView and reports a tapped item to the host activity.
 * The data arrive from outside through setDataList, which builds a new adapter over the list. That
 * call needs mListView, so it must come after onCreateView has bound the views. A click listener
 * is attached only when the host is a BrandActivity that implements OnBrandFloorItemClickListener,
 * and it is dropped in onDestroy.
 */
package com.ixvovo.tsmall.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.BrandActivity;
import com.ixvovo.tsmall.adapter.BrandFloorAdapter;
import com.ixvovo.tsmall.network.model.BrandInfo;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link com.ixvovo.tsmall.Fragment.BrandFloorListFragment.OnBrandFloorItemClickListener} interface
 * to handle interaction events.
 */
public class BrandFloorListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Argument key and type values accepted by newInstance(String).
     */
    public static String ARG_TYPE = "type";
    public static String BRAND = "brand";
    public static String FLOOR = "floor";

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.circle_progress_bar)
    ProgressBar mProgressBar;

    private String mType;
    private List<BrandInfo> mDataList;
    private BrandFloorAdapter mAdapter;
    private OnBrandFloorItemClickListener mListener;

    public BrandFloorListFragment() {
    }

    public static Fragment newInstance() {
        return new BrandFloorListFragment();
    }

    public static Fragment newInstance(String type) {
        BrandFloorListFragment fragment = new BrandFloorListFragment();
        Bundle arg = new Bundle();
        arg.putString(ARG_TYPE, type);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Replaces the held list and redraws at once; a null list changes nothing on screen, and the
     * old adapter stays in place.
     */
    public void setDataList(List<BrandInfo> dataList) {
        mDataList = dataList;
        setupView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a BrandActivity host is cast. Any other host leaves mListener null, so taps are
        // ignored; a BrandActivity without the interface is only logged.
        if (getActivity() instanceof BrandActivity) {
            try {
                mListener = (OnBrandFloorItemClickListener) getActivity();
            } catch (ClassCastException e) {
                Log.e("TicketListFragment", "Activity must implement OnBrandFloorItemClickListener");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void setupView() {

        if (mDataList == null) {
            return;
        }

        if (mAdapter != null) {
            mAdapter = null;
        }
        // A new adapter is made for each list passed in, and item clicks are routed to this
        // fragment.
        mAdapter = new BrandFloorAdapter(getActivity(), mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mDataList, the same list the adapter was built from.
        if (mListener != null) {
            mListener.onBrandFloorItemClick(mDataList.get(position));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    /**
     * Implemented by the host to receive the BrandInfo of the tapped row.
     */
    public interface OnBrandFloorItemClickListener {
        void onBrandFloorItemClick(BrandInfo brandItem);
    }

}
