/*
 * Shows one news article. On each resume it reads the article id from the intent, fetches the
 * details, and fills in the title, date, HTML body and feature image. The bottom bar appears only
 * when the article has an event date. Tapping it asks for confirmation and then opens the system
 * calendar editor with the article's online and offline times as a yearly all-day event. The
 * calendar actions read mDetailItem, which is set by the fetch callback.
 */
package com.ixvovo.tsmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.CMS_API;
import com.ixvovo.tsmall.network.model.NewsDetailItem;
import com.ixvovo.tsmall.network.model.NewsSearchDetail;
import com.ixvovo.tsmall.network.response.NewsDetailResponse;
import com.ixvovo.tsmall.ui.NavBarLeftText;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewsDetailActivity extends AppCompatActivity {
    /**
     * Extra key that NewsActivity uses to pass the article id as a string.
     */
    public static String ARG_NEWS_ID = "arg_news_id";

    @BindView(R.id.navbar)
    NavBarLeftText navBar;
    @BindView(R.id.img_news_detail)
    ImageView imgDetail;
    @BindView(R.id.txt_news_detail_title)
    TextView txtTitle;
    @BindView(R.id.txt_news_detail_date)
    TextView txtDate;
    @BindView(R.id.txt_news_detail_content)
    TextView txtContent;
    @BindView(R.id.bottombar)
    TextView mBtnAddToCalendar;

    private NewsDetailItem mDetailItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        navBar.setTitle(R.string.title_news_detail);
        navBar.setBackBtnText(getString(R.string.close));

        UniUtility.applyBottomInset(this, findViewById(android.R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            // If the id is missing it falls back to an empty string, which is still used to build
            // the detail request.
            loadNewsDetail(data.getString(ARG_NEWS_ID, ""));
        }
    }

    private void loadNewsDetail(String newsId) {
        if (NetworkManager.isOnline(this)) {
            CMS_API.getInstance().getNewsDetail(new NewsSearchDetail(newsId), new WMAService<>(this, new WMARequestListener<NewsDetailResponse>() {
                @Override
                public void onRequestSuccess(NewsDetailResponse data) {
                    // The views are filled only for a non-empty response; otherwise the screen
                    // keeps its previous state.
                    if (!data.isEmpty()) {
                        mDetailItem = data.getData();
                        setupViews();
                    }
                }

                @Override
                public void onRequestFailure(boolean isAPILayerError, String statusCode, String message) {
                    Utility.showDialog(NewsDetailActivity.this, message);
                }

                @Override
                public void onRequestDone(String errorCode) {

                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(this);
        }
    }

    private void setupViews() {
        txtTitle.setText(mDetailItem.getTitle());
        txtDate.setText(mDetailItem.getEventBegin());
        // The content is HTML, so its tags are shown as styled text instead of literal markup.
        txtContent.setText(Html.fromHtml(mDetailItem.getContent()));
        Picasso.with(this).load(mDetailItem.getFeatureImage().getFeatureImageUrl()).into(imgDetail);

        // Whether the button shows depends on the event datetime, but addEvent takes its times
        // from the online and offline datetimes.
        if (mDetailItem.getEventDatetime() != null) {
            mBtnAddToCalendar.setVisibility(View.VISIBLE);
        } else {
            mBtnAddToCalendar.setVisibility(View.GONE);
        }
    }

    public void addEvent() {
        Calendar cal = Calendar.getInstance();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        // This MIME type, used with ACTION_EDIT, opens the calendar app's event editor.
        intent.setType("vnd.android.cursor.item/event");
        // The editor reads both times as milliseconds; the news gives them as "yyyy/MM/dd HH:mm:ss".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // A string that doesn't match the pattern throws ParseException, which is only logged.
            // The intent is still sent, without either time if the first parse fails, or without
            // the end time if only the second one fails.
            intent.putExtra("beginTime", format.parse(mDetailItem.getOnlineDatetime()).getTime());
            intent.putExtra("endTime", format.parse(mDetailItem.getOfflineDatetime()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All-day with a yearly repeat rule makes the event come back every year on the same
        // dates.
        intent.putExtra("allDay", true);
        intent.putExtra("rrule", "FREQ=YEARLY");
        intent.putExtra("title", mDetailItem.getTitle());
        startActivity(intent);
    }

    /****************************************
     * click
     ****************************************/
    @OnClick(R.id.bottombar)
    public void addToCalendar() {
        // The event editor opens only after the user confirms in this dialog.
        UniUtility.showCommonDialogWithNagtiveBtn(this, getString(R.string.dialog_add_to_calendar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addEvent();
            }
        });
    }
}
