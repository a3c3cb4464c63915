/*
 * Shows the HTML text stored under the how_to_get_point config key and fetches the config from the
 * server only when no local copy exists. On success the whole config list is saved through
 * GeneralSetting and the text is read back from it, so later launches can show it without a
 * request. Failures show the server message in a dialog, and the progress bar is hidden in the
 * done callback.
 */
package com.ixvovo.tsmall.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.ConfigInfoItem;
import com.ixvovo.tsmall.network.response.ConfigResponse;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.ArrayList;

public class QuestionRelatedActivity extends BaseActivity {

    @BindView(R.id.txt_content)             TextView    tvContent;
    @BindView(R.id.circle_progress_bar)     ProgressBar mProgressBar;

    private final String HOW_TO_GET_POINT = "how_to_get_point";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_related);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.title_question_related));

        String content = new GeneralSetting(this).getConfig(HOW_TO_GET_POINT);

        // An empty or missing value starts a fetch. Any stored text is shown at once and is not
        // refreshed on this screen.
        if (TextUtils.isEmpty(content)){

            loadConfig();

        }else{

            tvContent.setText(Html.fromHtml(content));
        }

    }

    private void loadConfig() {
        if (NetworkManager.isOnline(this)){
            mProgressBar.setVisibility(View.VISIBLE);

            Bcgms_API.getInstance().getConfig(new WMAService<>(this, new WMARequestListener<ConfigResponse>() {

                @Override
                public void onRequestSuccess(ConfigResponse response) {

                    ArrayList<ConfigInfoItem> configList = (ArrayList<ConfigInfoItem>) response.getData();

                    GeneralSetting setting = new GeneralSetting(QuestionRelatedActivity.this);
                    // The config is saved before the text is read, so this display and later
                    // launches use the same stored value.
                    setting.updateWithoutUpdateHint(configList);

                    tvContent.setText(Html.fromHtml(setting.getConfig(HOW_TO_GET_POINT)));
                }

                @Override
                public void onRequestFailure(boolean isCanceled, String resultCode, String message) {
                    Utility.showDialog(QuestionRelatedActivity.this,  message);
                }

                @Override
                public void onRequestDone(String fromWhere) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }));

        }else{
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }
}
