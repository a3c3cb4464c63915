/*
 * Shows the facilities with their current numbers and lets a signed-in user store a personal
 * number for each one. Each load runs two requests in a chain: loadAPI fetches the facilities into
 * dataList, then getMyListAPI fetches the user's own numbers and copies them onto the matching
 * facilities. After that, setView rebuilds every row. The chain starts on each resume and from the
 * toolbar button. Saving a number through loadUpdateMyNumAPI runs the whole chain again, so the
 * screen always shows the server's state.
 */
package com.ixvovo.tsmall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.FacilityInfo;
import com.ixvovo.tsmall.network.model.MyListInfo;
import com.ixvovo.tsmall.network.requestbody.GetMyListBody;
import com.ixvovo.tsmall.network.requestbody.UpdateMyNumBody;
import com.ixvovo.tsmall.network.response.BcgmsFacilityResponse;
import com.ixvovo.tsmall.network.response.GetMyListResponse;
import com.ixvovo.tsmall.network.response.UpdateMyNumResponse;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.List;

public class TsPopupCallActivity extends BaseActivity {

    @BindView(R.id.view_list)
    LinearLayout view_list;

    /**
     * Facilities from the latest getFacility response. getMyListAPI writes the user's numbers into
     * these same objects, and setView and the row click handlers read them by position.
     */
    private List<FacilityInfo> dataList;
    /**
     * The user's saved numbers from the latest getMyList response; they are used only to fill in
     * dataList.
     */
    private List<MyListInfo> myList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_ts_popup_call);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ts_popup_call_tilte));
        progressDialog = Utility.newCommonProgressDialog(this);

        // The right toolbar button works as a manual refresh and starts the same two-request chain
        // as onResume.
        btnToolbarRight.setText(getString(R.string.ts_popup_call_update));
        btnToolbarRight.setTextColor(getResources().getColor(R.color.red));
        btnToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAPI();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back to this screen, for example from the
        // login screen, shows fresh numbers.
        loadAPI();
    }

    /**
     * First step of the chain. Only a successful facility response goes on to getMyListAPI, so
     * after a failure the rows already on screen stay as they are.
     */
    private void loadAPI() {
        progressDialog.show();
        Bcgms_API.getInstance().getFacility(new WMAService<>(this, new WMARequestListener<BcgmsFacilityResponse>() {
            @Override
            public void onRequestSuccess(BcgmsFacilityResponse response) {
                dataList = response.getData();
                // The personal list is requested only once dataList exists, because the merge
                // below walks dataList.
                getMyListAPI();
            }
            @Override
            public void onRequestFailure(boolean isCancelByUser, String errCode, String errMsg) {
                Utility.showDialog(TsPopupCallActivity.this, errMsg);
            }
            @Override
            public void onRequestDone(String requestTag) {
                progressDialog.dismiss();
            }
        }));
    }

    private void getMyListAPI() {
        progressDialog.show();
        // The user token goes in the body so that the server returns that user's saved numbers.
        Bcgms_API.getInstance().getMyList(new GetMyListBody(MemberHelper.getUserToken(mContext)), new WMAService<>(this, new WMARequestListener<GetMyListResponse>() {
            @Override
            public void onRequestSuccess(GetMyListResponse response) {
                myList = response.getData();

                // For each saved entry, the first facility with the same id takes its number, and
                // the break stops the search there. Example: myList [{id A, num 12}] and dataList
                // [{id B}, {id A}] give dataList[1] the number 12 and leave B unchanged. Saved
                // entries whose id matches no facility are ignored.
                for (int i = 0 ; i < myList.size() ; i++) {
                    for (int j = 0 ; j < dataList.size() ; j++) {
                        if (myList.get(i).getFacility_id().equals(dataList.get(j).getFacility_id())) {
                            dataList.get(j).setFacility_my_num(myList.get(i).getFacility_my_num());
                            break;
                        }
                    }
                }
                setView();
            }
            @Override
            public void onRequestFailure(boolean isCancelByUser, String errCode, String errMsg) {
                Utility.showDialog(TsPopupCallActivity.this, errMsg);
                // Rows are still drawn when the personal list fails, so the facilities appear
                // without any new personal numbers.
                setView();
            }
            @Override
            public void onRequestDone(String requestTag) {
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * Sends one facility id with the number the user typed, together with the user token.
     */
    private void loadUpdateMyNumAPI(String facility_id, String myNum) {
        progressDialog.show();
        Bcgms_API.getInstance().getUpdateMyNum(new UpdateMyNumBody(MemberHelper.getUserToken(mContext), facility_id, myNum),
                new WMAService<>(this, new WMARequestListener<UpdateMyNumResponse>() {
                    @Override
                    public void onRequestSuccess(UpdateMyNumResponse response) {
                        // A successful save reloads both lists instead of patching the row in
                        // place, so the row shows the number as the server now holds it.
                        loadAPI();
                    }
                    @Override
                    public void onRequestFailure(boolean isCancelByUser, String errCode, String errMsg) {
                        Utility.showDialog(TsPopupCallActivity.this, errMsg);
                    }
                    @Override
                    public void onRequestDone(String requestTag) {
                        progressDialog.dismiss();
                    }
                }));
    }

    private void setView() {
        // Old rows are removed first so that repeated reloads replace the list instead of adding
        // to it.
        view_list.removeAllViews();
        for (int i = 0 ; i < dataList.size() ; i++ ) {
            // The index is copied into a final local so the click listener and dialog below can
            // use this row's facility.
            final int finalJ = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_ts_popup_call ,null);
            UniUtility.setLeftColor(this, itemView.findViewById(R.id.color_bar), i, 130);

            ((TextView)itemView.findViewById(R.id.view_title)).setText("" + dataList.get(i).getFacility_name());
            ((TextView)itemView.findViewById(R.id.view_people)).setText("" + getString(R.string.ts_popup_call_get_people, dataList.get(i).getFacility_people_num()));
            ((TextView)itemView.findViewById(R.id.view_number)).setText("" + dataList.get(i).getFacility_current_num());

            // The label and the value for the user's number appear only when the facility has a
            // non-empty personal number. Otherwise both are hidden.
            if (!TextUtils.isEmpty(dataList.get(i).getFacility_my_num())) {
                ((TextView)itemView.findViewById(R.id.view_label_my_number)).setVisibility(View.VISIBLE);
                ((TextView)itemView.findViewById(R.id.view_my_number)).setVisibility(View.VISIBLE);
                ((TextView)itemView.findViewById(R.id.view_my_number)).setText("" + dataList.get(i).getFacility_my_num());
            } else {
                ((TextView)itemView.findViewById(R.id.view_label_my_number)).setVisibility(View.GONE);
                ((TextView)itemView.findViewById(R.id.view_my_number)).setVisibility(View.GONE);
            }

            // The facility is read from dataList when the row is tapped, not when the row is
            // built, so it depends on dataList still having the same order.
            itemView.findViewById(R.id.view_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a token the login screen opens and no input dialog appears.
                    if (TextUtils.isEmpty(MemberHelper.getUserToken(mContext))) {
                        MemberLoginActivity.launch(mContext, true);
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                        dialog.setTitle("" + mContext.getString(R.string.ts_popup_call_my_number, dataList.get(finalJ).getFacility_name()));

                        // A single-line field for numbers only, with a Done action, so the value
                        // sent is a digit string.
                        final EditText editText = new EditText(mContext);
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        editText.setSingleLine();
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        dialog.setView(editText);
                        dialog.setNeutralButton("" + mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty input is not sent; instead a hint dialog explains the
                                // problem and the number dialog closes.
                                if (!TextUtils.isEmpty(editText.getText().toString())) {
                                    loadUpdateMyNumAPI(dataList.get(finalJ).getFacility_id(), editText.getText().toString());
                                } else {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle(R.string.hint)
                                            .setMessage(getString(R.string.ts_popup_call_error))
                                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                // The button does nothing beyond closing the hint.
                                                public void onClick(DialogInterface dialog, int whichButton) { }
                                            })
                                            .create().show();
                                }
                            }
                        });
                        // Cancel only closes the dialog, and nothing is sent.
                        dialog.setNegativeButton("" + mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.show();
                    }
                }
            });
            view_list.addView(itemView);
        }

        // A fixed message row is added after all facility rows, so it always sits at the bottom of
        // the list.
        View itemView2 = LayoutInflater.from(this).inflate(R.layout.item_ts_bottom_text ,null);
        ((TextView)itemView2.findViewById(R.id.view_text)).setText(getString(R.string.ts_popup_call_message));
        view_list.addView(itemView2);
    }

}
