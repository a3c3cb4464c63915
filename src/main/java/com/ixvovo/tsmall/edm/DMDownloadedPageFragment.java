/*
 * Shows the saved DM entries as a two-column grid of cover images, or a no-data message when the
 * list is empty. The host hands in an EDMDetailInfo list by reference through setDownloadedDMList.
 * updateAdapter then re-reads the available-ID list, redraws GridDMAdapter and writes the list
 * back to preferences. Each cell either offers deletion, through a confirmation dialog whose
 * DeleteDMOnClickListener removes the files and the entry, or opens BrowseDMActivity with the DM
 * and the whole list as JSON. After each confirmed deletion, the DMListChangeListener set by the
 * host is called so another view of the same list can refresh.
 */
package com.ixvovo.tsmall.edm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.common.EDMConstant;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;

import java.util.ArrayList;
import java.util.List;

public class DMDownloadedPageFragment extends Fragment {
    private static final String TAG = "DMDownloadedFragment";
    public static final String ARG_PAGE = "page";
    /**
     * Replaced by reference in setDownloadedDMList, so edits here, such as the removal on delete,
     * also change the caller's list.
     */
    private ArrayList<EDMDetailInfo> downloadedDMList = new ArrayList<EDMDetailInfo>();

    private GridDMAdapter adapter;
    private TextView tv_no_data;
    private GridView grid_dm;
    private LayoutInflater inflater;
    private Gson gson;
    public static final int autoScrollAnimationInterval = 1000;
    private FragmentActivity mActivity;
    private DMDownloadedPageFragment mFragment;
    private int screenWidth;
    private int screenHeight;
    private Preferences mPref;
    private Fragment parentFragement;

    private int mPageNumber;

    /**
     * Takes no arguments; the list must be supplied afterwards through setDownloadedDMList.
     */
    public static DMDownloadedPageFragment create() {
        DMDownloadedPageFragment fragment = new DMDownloadedPageFragment();
        return fragment;
    }

    /**
     * Stores the reference without copying and refreshes. Before onCreateView the adapter is null,
     * so updateAdapter does nothing and onCreateView chooses between the grid and the empty state
     * itself.
     */
    public void setDownloadedDMList(
            ArrayList<EDMDetailInfo> downloadedDMList) {
        this.downloadedDMList = downloadedDMList;
        updateAdapter();
    }


    /**
     * Unlike setNoDataUI, this also redraws the cells and saves the list through updateAdapter.
     */
    public void displayDMGrid() {
        grid_dm.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        updateAdapter();
    }

    public void setNoDataUI() {
        grid_dm.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
    }


    /**
     * Caches screen size, preferences, an inflater and a Gson because onCreateView and getView use
     * them; onCreate runs first, so screenWidth is set before the grid spacing is computed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate1222");
        mActivity = getActivity();
        mFragment = this;

        parentFragement = this.getParentFragment();

        screenHeight = Utility.getScreenHeight(mActivity);
        screenWidth = Utility.getScreenWidth(mActivity);
        mPref = Preferences.getPreferences(mActivity.getApplicationContext());
        inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.dm_grid_page, container, false);
        tv_no_data = (TextView) rootView
                .findViewById(R.id.tv_no_data);
        tv_no_data.setText(R.string.no_collected_dm);
        grid_dm = (GridView) rootView
                .findViewById(R.id.grid_dm);
        grid_dm.setCacheColorHint(0);
        // Column gap is screenWidth times H_SPACE_RATIO, so a 1080 px wide screen gives 67 px.
        grid_dm.setHorizontalSpacing((int) (screenWidth * DMGridFragment.H_SPACE_RATIO));
        // Loaded before the adapter is attached so the first getView calls can choose each cell's
        // mode.
        availableDMList = Utility.getDMAvailableList(getActivity());
        adapter = new GridDMAdapter();
        grid_dm.setAdapter(adapter);
        // A null list leaves both views as the layout defines them.
        if (downloadedDMList != null) {
            if (downloadedDMList.isEmpty()) {
                setNoDataUI();
            } else {
                displayDMGrid();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made to the shared list while another screen was
        // in front show up here.
        updateAdapter();
    }

    /**
     * Saves the whole list as JSON under the current store name each time updateAdapter runs.
     */
    public void updateDMPref() {
        if (downloadedDMList != null)
            Utility.saveStoreDMList(downloadedDMList, mPref, gson, EDMConstant.gStoreName);
    }

    private List<Integer> availableDMList = new ArrayList<Integer>();


    /**
     * Returns early until onCreateView has built the adapter and views. Otherwise it toggles grid
     * versus no-data view, reloads the available IDs, redraws the cells and then saves. The IDs
     * are reloaded before notifyDataSetChanged so the redrawn cells use the fresh IDs.
     */
    public void updateAdapter() {
        if (adapter == null) return;
        if (downloadedDMList.isEmpty()) {
            grid_dm.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            grid_dm.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        }
        availableDMList = Utility.getDMAvailableList(getActivity());
        adapter.notifyDataSetChanged();
        Log.e("", "2222 downloadedDMList=" + downloadedDMList.size());
        updateDMPref();
    }


    /**
     * Reads downloadedDMList live, so every change to the list needs a notifyDataSetChanged, which
     * updateAdapter supplies.
     */
    class GridDMAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return downloadedDMList.size();
        }

        @Override
        public Object getItem(int position) {
            return downloadedDMList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            final RelativeLayout v;
            // New cells are sized once on inflation; recycled cells keep those sizes and get their
            // ViewHolder back from the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                RelativeLayout tempv = (RelativeLayout) inflater.inflate(
                        R.layout.dm_grid_item, null);
                holder.rl_inner = (RelativeLayout) tempv
                        .findViewById(R.id.rl_inner);
                ViewGroup.LayoutParams param = holder.rl_inner
                        .getLayoutParams();
                // Cell width is screenWidth times PICTURE_RATIO and height is that width times
                // PICTURE_WIDTH_HEIGHT_RATIO. On a 1080 px screen, picture and mask are both 462
                // by 653 px.
                param.width = (int) (screenWidth * DMGridFragment.PICTURE_RATIO);
                int picutreWidth = (int) (screenWidth * DMGridFragment.PICTURE_RATIO);
                int picutreHeight = (int) (param.width * DMGridFragment.PICTURE_WIDTH_HEIGHT_RATIO);
                holder.iv_picture = (ImageView) tempv.findViewById(R.id.iv_picture);
                ViewGroup.LayoutParams picTureLayoutParam = holder.iv_picture.getLayoutParams();
                picTureLayoutParam.width = picutreWidth;
                picTureLayoutParam.height = picutreHeight;
                holder.iv_mask = (ImageView) tempv.findViewById(R.id.iv_mask);
                ViewGroup.LayoutParams iv_maskLayoutParam = holder.iv_mask.getLayoutParams();
                iv_maskLayoutParam.width = picutreWidth;
                iv_maskLayoutParam.height = picutreHeight;
                holder.iv_btn = (TextView) tempv
                        .findViewById(R.id.iv_btn);
                holder.iv_btn.setText(R.string.delete);
                holder.pb_download = (ProgressBar) tempv
                        .findViewById(R.id.pb_download);
                // The progress bar starts hidden, and nothing on this page shows it.
                holder.pb_download.setVisibility(View.GONE);
                holder.tv_title = (TextView) tempv.findViewById(R.id.tv_title);
                v = tempv;
                tempv.setTag(holder);

            } else {
                v = (RelativeLayout) convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            // Same gap as the grid spacing, e.g. 67 px on a 1080 px screen.
            int border = (int) (Utility.getScreenWidth(mActivity) * DMGridFragment.H_SPACE_RATIO);
            // Cells are paired into rows by position / 2. Even positions align right and odd ones
            // align left, which pulls each pair toward the centre. Only the last row, where
            // position / 2 equals (size - 1) / 2, also gets bottom padding. With 5 items only
            // position 4 gets it; with 4 items, positions 2 and 3 do.
            if (position % 2 == 0) {
                if ((downloadedDMList.size() - 1) / 2 == position / 2) {
                    v.setPadding(0, border, 0, border);
                } else {
                    v.setPadding(0, border, 0, 0);
                }
                v.setGravity(Gravity.RIGHT);
            } else {
                if ((downloadedDMList.size() - 1) / 2 == position / 2) {
                    v.setPadding(0, border, 0, border);
                } else {
                    v.setPadding(0, border, 0, 0);
                }
                v.setGravity(Gravity.LEFT);
            }
            EDMDetailInfo dmInfo = downloadedDMList
                    .get(position);
            if (dmInfo.title == null) {
                dmInfo.title = dmInfo.title;
            }
            // Blank strings replace nulls so ImageHelper and the later JSON serialisation always
            // receive a string.
            if (dmInfo.cover_img_url == null) {
                dmInfo.cover_img_url = "";
            }
            if (dmInfo.store_name == null) {
                dmInfo.store_name = "";
            }

            if (dmInfo.subtitle == null) {
                dmInfo.subtitle = "";
            }

            // An entry whose edm_id is absent from the available list gets the mask and an enabled
            // delete label, and tapping its picture asks to delete it. An entry that is listed
            // hides the mask, shows a disabled loading label and opens the reader on tap.
            if (!availableDMList.contains(dmInfo.edm_id)) {
                holder.iv_mask.setVisibility(View.VISIBLE);
                holder.iv_btn.setVisibility(View.VISIBLE);
                holder.iv_btn.setText(R.string.delete);
                canClick(holder.iv_btn, true);
                holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position from the tag set below instead of the captured one,
                        // so a recycled view acts on the item it currently shows.
                        int position = (int) v.getTag();

                        genDeleteDMDialog(position);
                    }
                });
            } else {
                holder.iv_mask.setVisibility(View.GONE);
                holder.iv_btn.setText(getString(R.string.ts_edm_loading));
                canClick(holder.iv_btn, false);
                holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the reader only when external storage is mounted; otherwise a
                        // message dialog is shown.
                        Boolean isSDPresent = Environment
                                .getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED);
                        if (isSDPresent) {
                            int position = (int) v.getTag();
                            EDMDetailInfo dm = downloadedDMList.get(position);
                            Intent intent = new Intent(mActivity,
                                    BrowseDMActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes the selected DM and the full list as JSON, and starts the
                            // activity through the host activity with DMGridFragment.REQUEST_CODE.
                            bundle.putString(DMGridFragment.KEY_DM_JSON_STR, gson.toJson(dm));
                            bundle.putString(DMGridFragment.KEY_DOWNLOADED_DM_LIST_JSON_STR, gson.toJson(downloadedDMList));
                            intent.putExtras(bundle);
                            mActivity.startActivityForResult(intent,
                                    DMGridFragment.REQUEST_CODE);
                        } else {
                            Utility.showDialog(mActivity,
                                    R.string.sdcard_not_avaliable_msg);
                        }
                    }
                });
            }

            // Set after the listeners on every bind, so the tag always matches the position being
            // drawn.
            holder.iv_picture.setTag(position);
            ImageHelper.loadImage(mActivity,
                    holder.iv_picture, dmInfo.cover_img_url);
            holder.tv_title.setText(dmInfo.title);
            return v;
        }

    }

    class ViewHolder {
        public RelativeLayout rl_inner;
        public ImageView iv_picture;
        public ImageView iv_mask;
        public TextView iv_btn;
        public ProgressBar pb_download;
        public TextView tv_title;
        public TextView tv_location;
        public TextView tv_expired;
        public TextView tv_time;
    }


    /**
     * Switches the label between the first drawable with white text and enabled, and the second
     * drawable and colour with disabled; disabling also stops it taking clicks.
     */
    private void canClick(TextView c, boolean yes) {
        if (yes) {
            c.setBackgroundResource(R.drawable.button_shape);
            c.setTextColor(Color.WHITE);
            c.setEnabled(true);
        } else {
            c.setBackgroundResource(R.drawable.button_shape2);
            c.setTextColor(getResources().getColor(R.color.button_shape2_text));
            c.setEnabled(false);
        }
    }

    /**
     * Back cancels the dialog but touching outside does not. Only the confirm button runs
     * DeleteDMOnClickListener for the given position.
     */
    private void genDeleteDMDialog(int position) {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.ts_edm_delete_prompt)
                .setMessage(R.string.ts_edm_delete_message)
                .setCancelable(true)
                .setPositiveButton(R.string.confirm,
                        new DeleteDMOnClickListener(position))
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Keeps the position captured when the dialog was built and looks the entry up only when
     * deletion is confirmed.
     */
    class DeleteDMOnClickListener implements
            android.content.DialogInterface.OnClickListener {

        int position;

        DeleteDMOnClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EDMDetailInfo dm = downloadedDMList.get(position);
            // The directory path is the app's external files directory, then the dm_path string,
            // the store code, a slash and the edm_id.
            String edmDownloadedPath = mActivity.getExternalFilesDir("")
                    + getString(R.string.dm_path) + EDMConstant.gStoreCode + "/" + dm.edm_id;
            // Deletion runs on the shared thread pool, so the click returns at once. The entry
            // leaves the list immediately and does not wait for the files to go.
            DMDeleteDirInGridTask deleteTask = new DMDeleteDirInGridTask(edmDownloadedPath, mActivity);
            deleteTask
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            downloadedDMList.remove(dm);
            // Lets the other page refresh; updateAdapter then redraws this grid and saves the
            // shortened list.
            mDMListChangeListener.change();
            updateAdapter();
        }

    }

    /**
     * Must be set before any delete is confirmed, since the confirm handler calls the listener
     * directly.
     */
    public void setDMListChangeListener(DMListChangeListener l) {
        mDMListChangeListener = l;
    }

    private DMListChangeListener mDMListChangeListener;

    public static interface DMListChangeListener {
        void change();
    }
}
