/*
 * Shows a grid of EDM items fetched from the CMS, downloads each on request through a RoboSpice
 * SpiceManager, and tracks each item's state in its status field: 0 not downloaded, 1 downloading,
 * 2 downloaded. performEDMListRequest loads the list. setViews then reconciles it with the shared
 * downloadedDMList and with the unfinished downloads that saveDownlaodingDM stored on stop, and
 * the adapter draws each row from that state. Download listeners feed progress into updatePB,
 * which stores it on the item and redraws only a visible row. Reaching 100 while downloading moves
 * the item to downloaded. setDownloadedDMList and setDMListChangeListener must be called before
 * the list arrives, since setViews and displayDMGrid use both without checks.
 */
package com.ixvovo.tsmall.edm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.edm.common.EDMConstant;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;
import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailResponse;
import com.ixvovo.tsmall.helper.ImageHelper;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.response.EDMResponse;
import com.ixvovo.tsmall.utilities.Logger;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 
 * Fragment containing the dm grid page
 * 
 */
public class DMOnlinePageFragment extends Fragment {

	/**
	 * 
	 * The argument key for the page number this fragment represents.
	 * 
	 */
	public static final String ARG_PAGE = "page";
	/**
	 * Prefix of the preferences key holding unfinished downloads; saveDownlaodingDM and
	 * getDownlaodingDM append "_" and EDMConstant.gStoreName, so each store keeps its own list.
	 */
	public static final String DOWNLOADING_DM_LIST_KEY = "downloading_dm_list_key";

	public static final int autoScrollAnimationInterval = 1000;

	/**
	 * Prefix of the RoboSpice cache key for a download; addDownloadRequest appends the EDM id,
	 * giving feds_dm_key_42 for id 42.
	 */
	public static final String DM_KEY = "feds_dm_key_";
	private static final String TAG = "DMOnlinePageFragment";
	/**
	 * Model behind the grid, indexed by grid position and replaced wholesale by the list from a
	 * successful EDM list response.
	 */
	private ArrayList<EDMListInfo> edmList = new ArrayList<EDMListInfo>();

	/**
	 * Shared list of downloaded DM details supplied through setDownloadedDMList; getDM searches it
	 * by id, and deletions and completed downloads edit it in place.
	 */
	public ArrayList<EDMDetailInfo> downloadedDMList; //已進入store的download清單
	private Fragment parentFragement;
	private DMOnlinePageFragment mFragment;
	private FragmentActivity mActivity;
	private DMListChangeListener mDMListChangeListener;
	private GridDMAdapter adapter;
	private Gson gson;
	private Preferences mPref;
	private GridView grid_dm;
	private ProgressBar non_block_pb;
	private TextView tv_no_data;
	private LayoutInflater inflater;
	private int screenWidth;
	private int screenHeight;
	private EDMResponse edmResponse;

	/**
	 * Runs the download requests; it is started in onStart against the host activity and asked to
	 * stop in onStop.
	 */
	private SpiceManager spiceManager = new SpiceManager(TweeterJsonSpringAndroidSpiceService.class);


	/**
	 *
	 * Grid item click listener: opens a downloaded dm, cancels a running
	 * download or starts downloading the dm, depending on its status
	 * 
	 */
	private View.OnClickListener gridClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			EDMListInfo dmmt;
			// Opening, cancelling and downloading all work with files on external storage, so each
			// action needs it mounted; otherwise only a dialog is shown.
			Boolean canUseSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

			if (canUseSDCard) {
				// getView stores the grid position as the tag of each clickable view, which is how
				// this one shared listener knows its row.
				int position = (Integer) v.getTag();
				dmmt = edmList.get(position);
				// The row's root view, two levels above the clicked view, carries the ViewHolder
				// as its tag; only the cancel branch uses it.
				View itemView = (View) v.getParent().getParent();

				switch (dmmt.status) {
					case 2:
						//開啟dm
						//進入dm明細頁
						int mposition = -1;
						// Finds the downloaded entry with the same id; with duplicates the last
						// match wins, and a downloaded item is expected to have one.
						for (int i = 0; i < downloadedDMList.size(); i++) {
							if (edmList.get(position).edm_id == downloadedDMList.get(i).edm_id) {
								mposition = i;
							}
						}
						EDMImageListActivity.launch(mActivity, downloadedDMList.get(mposition), 0);
						break;
					case 1:
						//下載中。這邊應該是取消下載，將狀態改回未下載
						stopDMDownload(position);// cancel dmmt
						// Resets the row directly rather than through the adapter, then marks the
						// item not downloaded so a later getView draws the same state.
						ViewHolder vh = (ViewHolder) itemView.getTag();
						// set a reset view to dmmt's view
						vh.pb_download.setProgress(0);
						vh.pb_download.setVisibility(View.GONE);
						vh.iv_btn.setText(R.string.download);
						edmList.get(position).status = 0;
						break;
					case 0:
						//下載
						edmList.get(position).pb_progress = 0;
						// Progress is zeroed first so updateView does not read a stale 100 and
						// treat the new download as already finished.
						downloadDM(edmResponse, position);
						break;
				}
			} else {
				Utility.showDialog(mActivity, R.string.sdcard_not_avaliable_msg);
			}
		}
	};

	/**
	 * Confirm action of the delete dialog: removes the DM's files in the background, drops its
	 * entry from downloadedDMList and refreshes the grid.
	 */
	class DeleteDMOnClickListener implements DialogInterface.OnClickListener {

		int position;

		DeleteDMOnClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			int mposition = -1;
			for (int i = 0; i < downloadedDMList.size(); i++) {
				if (edmList.get(position).edm_id == downloadedDMList.get(i).edm_id) {
					mposition = i;
				}
			}
			//刪除dm
			EDMDetailInfo dm = downloadedDMList.get(mposition);
			// Directory holding this DM's files: the app's external files dir, then the dm_path
			// resource, the store code and the EDM id.
			String path = mActivity.getExternalFilesDir("") + getString(R.string.dm_path) + EDMConstant.gStoreCode + "/" + dm.edm_id;
			// Deletion runs on the shared thread pool so the dialog callback returns at once; the
			// list updates below do not wait for it.
			new DMDeleteDirInGridTask(path, mActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			// Removing the entry makes getDM return null for this id, so updateAdapter puts the
			// item back to status 0.
			downloadedDMList.remove(dm);
			mDMListChangeListener.change();
			updateAdapter();
		}
	}

	/**
	 * True while a download error dialog is showing, so several failing downloads do not stack
	 * dialogs; it is cleared when that dialog is confirmed or cancelled.
	 */
	private boolean isDMErrorDialogExist = false;

	/**
	 * Receives the result and progress of one download; mDMid finds the row for progress updates,
	 * while viewposition is the row recorded when the request was queued and is used on success
	 * and failure.
	 */
	private class DMDownloadListener implements RequestListener<InputStream>,
			RequestProgressListener {
		int mDMid;
		String mDMname;
		private final int viewposition;

		private DMDownloadListener(int edmid, String edmname, int viewposition) {
			super();
			mDMid = edmid;
			mDMname = edmname;
			this.viewposition = viewposition;
		}

		@Override
		public void onRequestFailure(SpiceException e) {
			Log.d(TAG, "dl error");

			// A cancelled request shows no dialog but still falls through to resetDMStatus.
			if (!(e instanceof RequestCancelledException)) {

				String message = "";
				// An OutOfSpaceException cause selects the out-of-space message; any other failure
				// names the DM in the message.
				if (e.getCause() instanceof OutOfSpaceException) {
					message = getString(R.string.sdcard_out_of_space_msg);
				} else {
					message = getString(R.string.download_dm_error, mDMname);
				}

				if (!isDMErrorDialogExist) {
					AlertDialog downloadErrorDialog = new AlertDialog.Builder(mActivity)
							.setTitle(R.string.app_name)
							.setMessage(message)
							.setCancelable(true)
							.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									isDMErrorDialogExist = false;
								}
							}).setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									dialog.dismiss();
									isDMErrorDialogExist = false;
								}
							}).create();
					downloadErrorDialog.setCanceledOnTouchOutside(false);
					downloadErrorDialog.show();
					isDMErrorDialogExist = true;
				}
			}
			// Every failure, cancellation included, cancels the request if needed and returns the
			// item to not downloaded with zero progress.
			resetDMStatus(viewposition);
		}

		@Override
		public void onRequestSuccess(InputStream result) {
			Log.d(TAG, "dl completed");
			// Setting progress to 100 is what completes the item: updateView sees status 1 at 100
			// and moves it to status 2, at once if the row is visible or else when it is next
			// bound.
			updatePB(viewposition, 100);
		}

		@Override
		public void onRequestProgressUpdate(RequestProgress progress) {
			Log.d(TAG,"onRequestProgressUpdate: progress update " + progress.getProgress());
			// The row is looked up by EDM id on every update, keeping the last match; if none
			// matches, -1 makes updatePB return without change.
			int dmmtPosition = -1;
			for (EDMListInfo dmmt : edmList) {
				if (dmmt.edm_id == mDMid) dmmtPosition = edmList.indexOf(dmmt);
			}

			// getProgress is a fraction, so 0.42 becomes 42 percent.
			updatePB(dmmtPosition, (int) (100 * progress.getProgress()));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout containing the grid view
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.dm_grid_page, container, false);
		tv_no_data = (TextView) rootView.findViewById(R.id.tv_no_data);
		tv_no_data.setText(R.string.no_recent_dm_msg);
		// Set up the grid view
		grid_dm = (GridView) rootView.findViewById(R.id.grid_dm);
		// A cache color hint of 0 is transparent, so scrolling draws the grid's own background.
		grid_dm.setCacheColorHint(0);
		// Column spacing is a fixed ratio of the screen width measured in onCreate, which runs
		// before this.
		grid_dm.setHorizontalSpacing((int) (screenWidth * DMGridFragment.H_SPACE_RATIO));

		non_block_pb = (ProgressBar) rootView.findViewById(R.id.non_block_pb);
		adapter = new GridDMAdapter();
		grid_dm.setAdapter(adapter);
		tv_no_data = (TextView) rootView.findViewById(R.id.tv_no_data);
		// The list request is sent on every view creation; its callbacks fill edmList and the
		// grid.
		performEDMListRequest();
		return rootView;
	}

	/**
	 * Queues one DM download under the key DM_KEY plus the id, with -1 as the cache duration, and
	 * attaches a listener that reports to row mPosition.
	 */
	public void addDownloadRequest(MyBinaryRequest requestDM, int mDMid, String mDMname, int mPosition) {
		spiceManager.execute(requestDM, DM_KEY + mDMid, -1L, new DMDownloadListener(mDMid, mDMname, mPosition));
	}

	/**
	 * The adapter bind the dm list data to grid view
	 * 
	 */
	class GridDMAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return edmList.size();
		}

		// 回傳position選到的選項。
		@Override
		public Object getItem(int position) {
			return edmList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			View view;
			// New rows are inflated with the inflater obtained in onCreate and cache their child
			// views in a ViewHolder stored as the row's tag; recycled rows reuse that holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.dm_grid_item, null);
				viewHolder.rl_inner = (RelativeLayout) view.findViewById(R.id.rl_inner);
				viewHolder.rl_inner.getLayoutParams();
				viewHolder.iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
				viewHolder.iv_btn = (TextView) view.findViewById(R.id.iv_btn);

				viewHolder.iv_btn2 = (TextView) view.findViewById(R.id.iv_btn2);
				viewHolder.pb_download = (ProgressBar) view.findViewById(R.id.pb_download);
				viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
				view.setTag(viewHolder);

				viewHolder.iv_mask = (ImageView) view.findViewById(R.id.iv_mask);
				viewHolder.black = (TextView) view.findViewById(R.id.black);
				viewHolder.text = (TextView) view.findViewById(R.id.text);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}

			// Top padding uses the same width ratio as the column spacing.
			view.setPadding(0, (int) (Utility.getScreenWidth(mActivity) * DMGridFragment.H_SPACE_RATIO), 0, 0);

			EDMListInfo dmmt = edmList.get(position);
			// State-dependent visibility, texts and enablement are set on every bind, because
			// recycled rows still show the previous item's state.
			updateView(viewHolder, dmmt);

			// Position tags are rewritten on each bind so a recycled view reports its current row.
			viewHolder.iv_picture.setTag(position);
			viewHolder.iv_btn.setTag(position);
			viewHolder.iv_btn2.setTag(position);
			viewHolder.iv_picture.setOnClickListener(gridClickListener);
			viewHolder.iv_btn.setOnClickListener(gridClickListener);

			// A new listener per bind opens the delete confirmation for the tagged row.
			viewHolder.iv_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					genDeleteDMDialog(position);
				}
			});

			// Dynamic get the height of dm image
			Utility.setHeight(viewHolder.iv_picture, dmmt.getWidth(), dmmt.getHeight());
			ImageHelper.loadImage(getActivity(), viewHolder.iv_picture, dmmt.getImageUrl());
			viewHolder.tv_title.setText(dmmt.title);
			return view;
		}

		/**
		 * Draws one row from the item's status: downloaded rows offer open and delete, rows still
		 * downloading show mask, percentage and progress with both buttons disabled, and any other
		 * status offers download only.
		 */
		public void updateView(ViewHolder viewHolder, EDMListInfo dmmt) {

			if (dmmt.status == 2) {// downloaded
				viewHolder.iv_mask.setVisibility(View.GONE);
				viewHolder.black.setVisibility(View.GONE);
				viewHolder.text.setVisibility(View.GONE);
				viewHolder.pb_download.setVisibility(View.INVISIBLE);
				viewHolder.iv_btn.setText(getString(R.string.ts_edm_open));
				canClick(viewHolder.iv_btn, true);
				viewHolder.iv_picture.setEnabled(true);
				viewHolder.iv_btn2.setText(getString(R.string.ts_edm_delete));
				canClick(viewHolder.iv_btn2, true);

			} else if (dmmt.status == 1) {// downloading
				// A downloading item at 100 percent is finalised here during binding: its status
				// becomes 2 and its detail joins downloadedDMList, so this method changes state as
				// well as drawing.
				int status = dmmt.pb_progress;
				if (status == 100) {

					viewHolder.iv_mask.setVisibility(View.GONE);
					viewHolder.black.setVisibility(View.GONE);
					viewHolder.text.setVisibility(View.GONE);
					viewHolder.pb_download.setVisibility(View.INVISIBLE);
					viewHolder.iv_btn.setText(getString(R.string.ts_edm_loading));
					canClick(viewHolder.iv_btn, false);

					// Only the model changes to downloaded here; the button keeps its loading text
					// until the row is bound again.
					dmmt.status = 2;
					downloadedDMList.add(dmmt.dm);
					if (mDMListChangeListener != null)
						mDMListChangeListener.change();

				} else {

					viewHolder.iv_mask.setVisibility(View.VISIBLE);
					viewHolder.black.setVisibility(View.VISIBLE);
					viewHolder.text.setVisibility(View.VISIBLE);
					// Progress 42 shows "42 %" and sets the bar to 42.
					viewHolder.text.setText(status + " %");
					viewHolder.pb_download.setProgress(status);
					viewHolder.pb_download.setVisibility(View.VISIBLE);
					viewHolder.iv_btn.setText(R.string.ts_edm_loading);
					canClick(viewHolder.iv_btn, false);
					viewHolder.iv_picture.setEnabled(false);
					viewHolder.iv_btn2.setText(R.string.ts_edm_delete);
					canClick(viewHolder.iv_btn2, false);
				}

			} else {// not downloaded or others
				viewHolder.iv_mask.setVisibility(View.GONE);
				viewHolder.black.setVisibility(View.GONE);
				viewHolder.text.setVisibility(View.GONE);
				viewHolder.pb_download.setVisibility(View.INVISIBLE);
				viewHolder.iv_btn.setText(R.string.ts_edm_download);
				canClick(viewHolder.iv_btn, true);
				viewHolder.iv_picture.setEnabled(true);
				viewHolder.iv_btn2.setText(R.string.ts_edm_delete);
				canClick(viewHolder.iv_btn2, false);
				viewHolder.iv_btn.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Styling and enablement change together, so a disabled button always takes the inactive look
	 * and colour.
	 */
	private void canClick(TextView btn, boolean enabled) {

		if (enabled) {
			btn.setBackgroundResource(R.drawable.button_shape);
			btn.setTextColor(Color.WHITE);
			btn.setEnabled(true);
		} else {
			btn.setBackgroundResource(R.drawable.button_shape2);
			btn.setTextColor(getResources().getColor(R.color.button_shape2_text));
			btn.setEnabled(false);
		}
	}

	class ViewHolder {
		public RelativeLayout rl_inner;
		public ImageView iv_picture;
		public TextView iv_btn;
		public TextView iv_btn2;
		public ProgressBar pb_download;
		public TextView tv_title;

		public ImageView iv_mask;
		public TextView black;
		public TextView text;
	}

	/**
	 * No arguments are set; the fragment gets its data through the setters and the static
	 * EDMConstant values.
	 */
	public static DMOnlinePageFragment create() {

		DMOnlinePageFragment fragment = new DMOnlinePageFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Screen size, preferences, inflater and Gson are set up here, before onCreateView and the
		// adapter use them.
		mActivity = getActivity();
		mFragment = this;
		parentFragement = getParentFragment();

		screenHeight = Utility.getScreenHeight(mActivity);
		screenWidth = Utility.getScreenWidth(mActivity);
		mPref = Preferences.getPreferences(mActivity.getApplicationContext());
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gson = new Gson();
	}

	@Override
	public void onStart() {
		super.onStart();
		spiceManager.start(mActivity);
	}

	@Override
	public void onStop() {
		// Unfinished downloads are saved before the spice manager stops, so setViews can resume or
		// complete them on the next list load.
		saveDownlaodingDM();
		if (spiceManager.isStarted()) spiceManager.shouldStop();
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reconciles statuses with downloadedDMList to pick up deletions and finished
		// requests.
		updateAdapter();
	}

	/**
	 * Re-derives statuses: a downloaded item missing from downloadedDMList becomes 0, and a
	 * downloading item whose request reports complete becomes 2 and is added to the list if
	 * absent; then every row is redrawn.
	 */
	public void updateAdapter() {
		for (EDMListInfo dmmt : edmList) {
			if( getDM(dmmt.edm_id)== null && dmmt.status == 2 ){
				dmmt.status = 0;
			}

			if(dmmt.status == 1 && dmmt.request.isComplete){
				dmmt.status = 2;

				if(getDM(dmmt.edm_id)== null) {
					downloadedDMList.add(dmmt.dm);
				}
			}
		}
		// adapter is null until onCreateView runs, so a call before then updates only the model.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Persists the details of items with status 1 as JSON; nothing is written before the first
	 * list response, so an earlier saved list stays in place.
	 */
	private void saveDownlaodingDM() {
		ArrayList<EDMDetailInfo> tobeSaved = new ArrayList<>();
		if (edmList == null || edmResponse == null) return;

		for (EDMListInfo dmmt : edmList) {
			if (dmmt.status == 1) {
				if (dmmt.dm != null)
					tobeSaved.add(dmmt.dm);
			}
		}
		String json = gson.toJson(tobeSaved);
		mPref.setValue(DOWNLOADING_DM_LIST_KEY + "_" + EDMConstant.gStoreName, json);
	}

	/**
	 * Reads the saved unfinished downloads for the current store; a missing value or malformed
	 * JSON gives an empty list.
	 */
	public ArrayList<EDMDetailInfo> getDownlaodingDM() {

		String json = mPref.getString(DOWNLOADING_DM_LIST_KEY + "_" + EDMConstant.gStoreName);
		List<EDMDetailInfo> list;
		ArrayList<EDMDetailInfo> array = new ArrayList<>();

		// The TypeToken keeps the generic element type, so Gson builds EDMDetailInfo objects
		// rather than maps.
		Type collectionType = new TypeToken<Collection<EDMDetailInfo>>() {

		}.getType();
		if (json != null) {
			try {
				list = gson.fromJson(json, collectionType);
				array = new ArrayList<>(list);
			} catch (JsonSyntaxException e) {
				array = new ArrayList<>();
			}
		}
		return array;
	}

	/**
	 * Shows the grid for a non-empty list, notifies the list listener, records the listed EDM ids
	 * and refreshes the downloaded page; the host activity must be an EDMActivity for the cast
	 * below.
	 */
	public void displayDMGrid(ArrayList<EDMListInfo> dmList) {
		grid_dm.setVisibility(View.VISIBLE);
		tv_no_data.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		mDMListChangeListener.change();

		// Collects the id of every listed item, whatever its download status.
		List<Integer> donwnloadFinished = new ArrayList<>();
		for (EDMListInfo item : dmList) {
			donwnloadFinished.add(item.edm_id);
		}
		Utility.saveDMAvailablelList(donwnloadFinished, getActivity());

		((EDMActivity)getActivity()).mDMDownloadedPageFragment.updateAdapter();
	}

	public void setNoDataUI() {
		grid_dm.setVisibility(View.GONE);
		tv_no_data.setVisibility(View.VISIBLE);
	}

	public void resetDMStatus(int position) { // cancel the download and reset the item when it is visible
		stopDMDownload(position);// cancel dm download
		// The visible range decides whether the row has a view to reset.
		int index = grid_dm.getFirstVisiblePosition();
		int last = grid_dm.getLastVisiblePosition();

		// Only a visible row is redrawn; the model status and progress are reset either way.
		EDMListInfo dmmt = edmList.get(position);
		dmmt.status = 0;
		dmmt.pb_progress = 0;
		if ((position >= index) && (position <= last)) {
			// getChildAt takes an index among visible children, so the position is offset by the
			// first visible one: position 8 with first visible 6 is child 2.
			View itemView = grid_dm.getChildAt(position - index);
			ViewHolder vh = (ViewHolder) itemView.getTag();
			vh.pb_download.setProgress(0);
			vh.pb_download.setVisibility(View.GONE);
			vh.iv_btn.setText(R.string.download);
		}
	}

	/**
	 * Records progress on the item and redraws its row through updateView when visible;
	 * out-of-range positions, including -1 from a failed lookup, are ignored.
	 */
	public void updatePB(int position, int progess) {
		// Get the first visible position of the grid.
		int index = grid_dm.getFirstVisiblePosition();
		int last = grid_dm.getLastVisiblePosition();
		if (edmList == null || edmList.size() <= position || position < 0)
			return;
		EDMListInfo dmmt = edmList.get(position);
		dmmt.pb_progress = progess;
		if ((position >= index) && (position <= last)) {
			View itemView = grid_dm.getChildAt(position - index);
			 ViewHolder viewHolder = (ViewHolder) itemView.getTag();
			adapter.updateView(viewHolder,dmmt);
		}
	}

	/**
	 * Starts a download only when the row is visible, since it needs the row's view: the row
	 * switches to its loading look, the item becomes status 1, and AddDownLoadQueueTask gets the
	 * item's images from the response at the same position.
	 */
	public void downloadDM(EDMResponse edmResponse, int position) {
		int index = grid_dm.getFirstVisiblePosition();
		int last = grid_dm.getLastVisiblePosition();
		if (position >= index && position <= last) {
			View itemView = grid_dm.getChildAt(position - index);
			ViewHolder vh = (ViewHolder) itemView.getTag();
			vh.pb_download.setProgress(0);
			vh.pb_download.setVisibility(View.VISIBLE);

			vh.iv_mask.setVisibility(View.VISIBLE);
			vh.iv_btn.setText(R.string.ts_edm_loading);
			vh.iv_picture.setEnabled(false);
			canClick(vh.iv_btn, false);
			vh.iv_btn.setVisibility(View.VISIBLE);

			EDMListInfo dmmt = edmList.get(position);
			dmmt.status = 1;

			new AddDownLoadQueueTask(edmResponse.getEDMImage(position), dmmt, getActivity(), position, this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Cancels the item's request unless it is already cancelled; the item is expected to hold a
	 * request.
	 */
	private void stopDMDownload(int position) {
		EDMListInfo dmmt = edmList.get(position);
		if (dmmt != null && !dmmt.request.isCancelled())
			dmmt.request.cancel();
	}

	/**
	 * Linear search by id; null means the DM is not in the downloaded list.
	 */
	public EDMDetailInfo getDM(int edm_id) {

		for (EDMDetailInfo dm : downloadedDMList) {
			if (dm.edm_id == edm_id) {
				return dm;
			}
		}
		return null;
	}

	public interface DMListChangeListener {
		void change();
	}

	public void setDMListChangeListener(DMListChangeListener listener) {
		mDMListChangeListener = listener;
	}


	/**
	 * Keeps the given list itself, so edits made here and by the caller are shared.
	 */
	public void setDownloadedDMList(ArrayList<EDMDetailInfo> downloadedDMList) {
		this.downloadedDMList = downloadedDMList;
	}

	/**
	 * Asks for confirmation; only the confirm button deletes, and a touch outside the dialog does
	 * not dismiss it.
	 */
	private void genDeleteDMDialog(int position) {
		AlertDialog alertDeleteCardDialogDialog = new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.delete_dm_dialog_msg)
				.setCancelable(true)
				.setPositiveButton(R.string.confirm, new DeleteDMOnClickListener(position))
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alertDeleteCardDialogDialog.setCanceledOnTouchOutside(false);
		alertDeleteCardDialogDialog.show();
	}

	/**
	 * Requests the EDM list for the current store id; a successful response with a list fills
	 * edmList, reconciles statuses, shows the grid or the no-data view and keeps the response.
	 */
	private void performEDMListRequest() {
		non_block_pb.setVisibility(View.VISIBLE);
		Logger.d("performEDMListRequest code=" + EDMConstant.gStoreCode);

		if( NetworkManager.isOnline(getActivity())){
			CMS_API.getInstance().getEDMList(String.valueOf(EDMConstant.gStoreId),
					new WMAService<>(getActivity(), new WMARequestListener<EDMResponse>() {
						@Override
						public void onRequestSuccess(EDMResponse result) {
							if(result.getEDMList() != null){
								edmList = result.getEDMList();
								setViews();
								processResponse(result);
								// The response is kept because downloadDM reads image lists from
								// it by position and saveDownlaodingDM does nothing without it.
								edmResponse = result;
							}else{
								setNoDataUI();
							}
						}
						@Override
						public void onRequestFailure(boolean shouldLogout, String errorCode, String errorMessage) {
							Utility.showDialog(getActivity(), errorMessage);
						}

						@Override
						public void onRequestDone(String tag) {
							non_block_pb.setVisibility(View.GONE);
						}
					}));

		}else{
			NetworkManager.showNetworkNotAvaliable(getActivity());
		}
	}

	/**
	 * For each listed item, an existing downloaded detail makes it status 2 and receives the
	 * item's store name and cover. Otherwise a saved unfinished download with the same id is
	 * either complete on disk, becoming 2 and joining downloadedDMList, or re-queued as status 1.
	 * Any other item stays at 0.
	 */
	private void setViews() {
		int indexOfEdmList;
		EDMDetailInfo edm_detail_info;
		ArrayList<EDMDetailInfo> downloading = getDownlaodingDM();
		for (EDMListInfo dmmt : edmList) {
			// indexOf returns the first equal item, whose grid position is passed to a resumed
			// download.
			indexOfEdmList = edmList.indexOf(dmmt);
			edm_detail_info = getDM(dmmt.edm_id);
			if (edm_detail_info == null) {
				dmmt.status = 0;

				for (EDMDetailInfo dm : downloading) {
					Log.d(TAG, "downloading dmDetailItem id:" + dm.edm_id);

					if (dmmt.edm_id == dm.edm_id)//dmmt is in downloading list
					{
						if (checkDMCompleteness(dm.edm_id, dm.getImages(), getActivity())) //檢查檔案完整性
						{
							dmmt.status = 2;
							dmmt.dm = dm;
							downloadedDMList.add(dm);
						} else {
							dmmt.status = 1;
							dmmt.dm = dm;
							new AddDownLoadQueueTask(dm.getImages(), dmmt, getActivity(), indexOfEdmList, this)
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						// Only the first saved entry with a matching id is used.
						break;
					}
				}
			} else {
				dmmt.status = 2;
				dmmt.dm = edm_detail_info;
				dmmt.dm.store_name = dmmt.store_name;
				dmmt.dm.cover_img_url = dmmt.image_url;
			}
		}
	}

	/** check the dm files is complete or not by compare the dl url str with local
	 *  file name str
	 */
	public boolean checkDMCompleteness(int edm_id, ArrayList<String> dm_images_array, Context context) {
		String root_path = Utility.getDMRootPath(context);
		String filedir_path = root_path + EDMConstant.gStoreCode + "/" + edm_id;
		File dir = new File(filedir_path);
		// A missing directory counts as incomplete; an existing one is complete when every image
		// URL's suffix from Utility.getSuffixString is among its file names, so an empty image
		// list passes.
		if (dir.isDirectory()) {

			String[] dm_local_uri_array = dir.list();
			for (String dm_url : dm_images_array) {
				String filename = Utility.getSuffixString(dm_url, "/");
				boolean containsFile = Arrays.asList(dm_local_uri_array).contains(filename);
				if (!containsFile) {
					return false;
				}
			}
			return true;
		}else{
			return false;
		}
	}

	/**
	 * A null list is handled by the caller before this; an empty list is caught here and shows the
	 * no-data view.
	 */
	protected void processResponse(EDMResponse response) {

		if(response.getEDMList() == null || response.getEDMList().isEmpty()){
			setNoDataUI();
		}else{
			displayDMGrid(edmList);
		}

	}

	private void performEDMDetailRequest(EDMListInfo _dmmt,
															  int responseCode, int position) {
		Toast.makeText(getActivity(), "get EDM detail", Toast.LENGTH_LONG).show();
	}

	/**
	 * Handles an EDM detail request: on success it stores the detail on its item, with store name
	 * and cover URL filled in; on failure it shows the no-data view and a network error dialog.
	 */
	private final class GetEDMDetailRequestListener implements RequestListener<EDMDetailResponse> {
		private EDMListInfo dmmt;
		private int position;

		GetEDMDetailRequestListener(EDMListInfo _dmmt, int pos){
			dmmt = _dmmt;
			position = pos;
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			setNoDataUI();
			UniUtility.showCommonDialog(getActivity(),getString(R.string.network_error));
		}
		@Override
		public void onRequestSuccess(EDMDetailResponse dmdt) {
			// Only a response with RC "1" and non-null nested image info is applied; anything else
			// leaves the item unchanged.
			if (dmdt == null || !dmdt.RC.equals("1") || dmdt.results == null || dmdt.results.edm_images_info == null)
				return;

			dmdt.results.edm_images_info.store_name = EDMConstant.gStoreName;
			dmdt.results.edm_images_info.cover_img_url = dmmt.getImageUrl();
			dmmt.dm = dmdt.results.edm_images_info;
		}
	}

}
