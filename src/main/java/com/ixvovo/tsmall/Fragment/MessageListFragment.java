/*
 * Shows a paged list of push messages of one kind, public or private, fetched from the server.
 * newInstance stores the kind in the arguments, onCreate reads it, and onCreateView binds the
 * views and requests the first page at offset 0. Each successful response records the next offset
 * and hands its items to setupViews, which appends them and installs a scroll listener that asks
 * for the next page while that offset is positive. Tapping an item's detail first marks the
 * message read on the server and only then passes its URI to the hosting inbox activity.
 */
package com.ixvovo.tsmall.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.MessageInboxActivity;
import com.ixvovo.tsmall.adapter.PushMessageAdapter;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.PushMessageItem;
import com.ixvovo.tsmall.network.requestbody.MarkMessageHasReadBody;
import com.ixvovo.tsmall.network.requestbody.PushHistoryBody;
import com.ixvovo.tsmall.network.response.MarkMessageHasReadResponse;
import com.ixvovo.tsmall.network.response.PushMessageHistoryResponse;
import com.ixvovo.tsmall.ui.EndlessScrollListener;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class MessageListFragment extends Fragment implements PushMessageAdapter.OnDetailClickListener {

  /**
   * Bundle key under which newInstance stores the message type for onCreate to read.
   */
  private static String ARG_MSG_TYPE = "arg_msg_type";
  /**
   * Type values compared with equals in onCreateView and onLoadMore; any value other than PUBLIC
   * takes the private path.
   */
  public static String PUBLIC = "public";
  public static String PRIVATE = "private";

  @BindView(R.id.listview)
  ListView mListView;
  @BindView(R.id.circle_progress_bar)
  ProgressBar mProgressBar;
  @BindView(R.id.tv_no_data)
  TextView mEmptyTvNoData;
  @BindView(R.id.img_empty)
  ImageView mEmptyImgView;
  @BindView(R.id.empty_view)
  LinearLayout mEmptyView;

  private PushMessageAdapter mAdapter;
  /**
   * Every page loaded so far; the adapter is built on this same list, so positions from the
   * adapter index into it.
   */
  private ArrayList<PushMessageItem> mMessageItemList;

  @Override
  public void onDetailClicked(int position) {
    // Nothing happens, and no read request is sent, when the item has no URI or no listener is
    // attached.
    String uri = mMessageItemList.get(position).getUri();
    if (mListener != null && uri != null) {
      loadMessageHasReadRequest(mMessageItemList.get(position).getId(), uri);
    }
  }

  public interface OnMsgItemClickListener {
    void onMessageItemClick(String uri);
  }

  private String mType;
  /**
   * Offset of the next page as reported by the last response; 0 or less makes onLoadMore stop
   * requesting.
   */
  private int mNextOffset;
  /**
   * Set in onActivityCreated and cleared in onDestroy.
   */
  private OnMsgItemClickListener mListener;

  public static Fragment newInstance(String messageType) {
    MessageListFragment fragment = new MessageListFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_MSG_TYPE, messageType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast is tried only for MessageInboxActivity, so under any other host mListener stays
    // null and detail clicks do nothing.
    if (getActivity() instanceof MessageInboxActivity) {
      try {
        mListener = (OnMsgItemClickListener) getActivity();
      } catch (ClassCastException e) {
        Log.e("TicketListFragment", "Activity must implement OnMsgItemClickListener");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mType = getArguments().getString(ARG_MSG_TYPE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_list, container, false);
    ButterKnife.bind(this, root);
    mEmptyTvNoData.setText(getActivity().getString(R.string.message_empty));
    mEmptyImgView.setImageDrawable(getResources().getDrawable(R.drawable.img_mailbox_noshow));
    // mType comes from the arguments in onCreate, so the fragment must be made through newInstance
    // for it to be set here.
    if (mType.equals(PUBLIC)) {
      loadPublicMessageRequest(0);
    } else {
      loadPrivateMessageRequest(0);
    }

    return root;
  }

  private void loadPrivateMessageRequest(int nextOffset) {
    if (NetworkManager.isOnline(getActivity())) {
      // The private history cannot be requested without a user token, so the user is logged out
      // and sent to the home page.
      if (TextUtils.isEmpty(MemberHelper.getUserToken(getActivity()))) {
        MemberHelper.setLogout(getActivity());
        HomePageActivity.launch(getActivity());
        return;
      }
      // Hidden again by onRequestFailure or onRequestDone.
      mProgressBar.setVisibility(View.VISIBLE);
      // The body carries the user token, the device token and the offset; offset 0 asks for the
      // first page.
      Bcgms_API.getInstance().getPushHistory(new PushHistoryBody(MemberHelper.getUserToken(getActivity()),
          new GeneralSetting(getActivity()).getDeviceToken(), nextOffset), new WMAService<>(getActivity(),
          new WMARequestListener<PushMessageHistoryResponse>() {
            @Override
            public void onRequestSuccess(PushMessageHistoryResponse data) {
              mNextOffset = data.getNext();
              ArrayList<PushMessageItem> messageItems = (ArrayList<PushMessageItem>) data.getData();
              setupViews(messageItems);
            }

            @Override
            public void onRequestFailure(boolean requestCancel, String statusCode, String message) {
              mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestDone(String dataCacheKey) {
              mProgressBar.setVisibility(View.GONE);
            }
          }));
    } else {
      NetworkManager.showNetworkNotAvaliable(getContext());
    }
  }

  private void loadPublicMessageRequest(int nextOffset) {
    if (NetworkManager.isOnline(getActivity())) {
      if (TextUtils.isEmpty(MemberHelper.getUserToken(getActivity()))) {
        // Unlike the private path, logout and redirect happen only if a login is still recorded;
        // otherwise the method just returns without loading.
        if (MemberHelper.isLogin(getActivity())) {
          MemberHelper.setLogout(getActivity());
          HomePageActivity.launch(getActivity());
        }
        return;
      }
      mProgressBar.setVisibility(View.VISIBLE);
      Bcgms_API.getInstance().getPublicPushHistory(new PushHistoryBody(MemberHelper.getUserToken(getActivity()),
          new GeneralSetting(getActivity()).getDeviceToken(), nextOffset), new WMAService<>(getActivity(),
          new WMARequestListener<PushMessageHistoryResponse>() {
            @Override
            public void onRequestSuccess(PushMessageHistoryResponse data) {
              mNextOffset = data.getNext();
              ArrayList<PushMessageItem> messageItems = (ArrayList<PushMessageItem>) data.getData();
              setupViews(messageItems);
            }

            @Override
            public void onRequestFailure(boolean requestCancel, String statusCode, String message) {
              mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestDone(String dataCacheKey) {
              mProgressBar.setVisibility(View.GONE);
            }
          }));
    } else {
      NetworkManager.showNetworkNotAvaliable(getContext());
    }
  }

  /**
   * Only after the server accepts the read mark is the URI passed on. mListener is checked again
   * in the callback, because onDestroy may clear it before the response arrives.
   */
  private void loadMessageHasReadRequest(String id, final String uri) {
    if (NetworkManager.isOnline(getActivity())) {
      Bcgms_API.getInstance().markMessageHasRead(new MarkMessageHasReadBody(MemberHelper.getUserToken(getActivity()),
          new GeneralSetting(getActivity()).getDeviceToken(), id), new WMAService<>(getActivity(),
          new WMARequestListener<MarkMessageHasReadResponse>() {
            @Override
            public void onRequestSuccess(MarkMessageHasReadResponse data) {
              if (mListener != null) {
                mListener.onMessageItemClick(uri);
              }
            }

            @Override
            public void onRequestFailure(boolean requestCancel, String statusCode, String message) {
              mEmptyTvNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestDone(String dataCacheKey) {
            }
          }));
    } else {
      NetworkManager.showNetworkNotAvaliable(getContext());
    }
  }

  private void setupViews(ArrayList<PushMessageItem> messageItemList) {
    // An empty or null page only shows the empty view; items, adapter and scroll listener from
    // earlier pages stay as they were.
    if (messageItemList == null || messageItemList.size() == 0) {
      mEmptyView.setVisibility(View.VISIBLE);
      return;
    }
    mEmptyView.setVisibility(View.GONE);
    // The first page's list becomes the backing list itself; later pages are appended to it, so
    // page 1 with 10 items plus page 2 with 10 gives 20.
    if (mMessageItemList == null) {
      mMessageItemList = messageItemList;
    } else {
      mMessageItemList.addAll(messageItemList);
    }

    // The adapter is created once, then given the grown list and refreshed, so the view keeps one
    // adapter across pages.
    if (mAdapter == null) {
      mAdapter = new PushMessageAdapter(getActivity(), mMessageItemList, this);
      mListView.setAdapter(mAdapter);
    } else {
      mAdapter.resetData(mMessageItemList);
      mAdapter.notifyDataSetChanged();
    }
    // Each page installs a new listener in place of the previous one. onLoadMore returns true when
    // it started a request and false when mNextOffset is not positive, so after a response with
    // next 0 no further request is made.
    mListView.setOnScrollListener(new EndlessScrollListener() {
      @Override
      public boolean onLoadMore(int page, int totalItemsCount) {

        if (mNextOffset > 0) {
          if (mType.equals(PUBLIC)) {
            loadPublicMessageRequest(mNextOffset);
          } else {
            loadPrivateMessageRequest(mNextOffset);
          }
          return true;
        } else {
          return false;
        }
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dropping the adapter and the loaded list makes the next setupViews start a fresh list and
    // create a new adapter.
    mAdapter = null;
    if (mMessageItemList != null) {
      mMessageItemList.clear();
      mMessageItemList = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mListener = null;
  }

}
