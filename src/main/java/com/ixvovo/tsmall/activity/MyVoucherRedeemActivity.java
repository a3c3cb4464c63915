/*
 * Shows a voucher's redemption screen. The calling screen puts the ticket as JSON, the redeem code
 * and a message into the intent, and this activity unpacks them and fills in the ticket text. It
 * then draws the code as a QR image and a Code 128 barcode on a background thread. When drawing
 * finishes, whether it worked or not, a five-minute countdown starts and closes the screen when it
 * runs out. onDestroy cancels the countdown so it no longer ticks or calls finish after the screen
 * is gone.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.network.model.TicketDetailItem;
import com.ixvovo.tsmall.utilities.GZxingEncoder;

import java.util.concurrent.TimeUnit;

public class MyVoucherRedeemActivity extends BaseActivity {
    /**
     * Intent extra keys written by launch and read back by initData, so both sides must use the
     * same three keys.
     */
    public static String DATA = "data";
    public static String CODE = "code";
    public static String MSG = "msg";

    /**
     * Ticket rebuilt from the JSON in the DATA extra; initView reads it directly, so the screen
     * must be started with that extra, which launch provides.
     */
    private TicketDetailItem mTicketItem;

    @BindView(R.id.txt_item_activity)
    TextView txtItemActivity;
    @BindView(R.id.txt_item_name)
    TextView txtItemName;
    @BindView(R.id.txt_ticket_item_date)
    TextView txtItemDate;
    @BindView(R.id.txt_counting_time)
    TextView txtCountingTimer;
    @BindView(R.id.txt_counting)
    TextView txtCounting;
    @BindView(R.id.img_card_qrcode)
    ImageView imgMemberQR;
    @BindView(R.id.img_card_barcode)
    ImageView imgMemberBarCode;
    @BindView(R.id.txt_card_number)
    TextView txtCardNumber;
    @BindView(R.id.big_progress_bar)
    ViewGroup progressDialog;
    @BindView(R.id.view_msg)
    TextView viewMsg;

    /**
     * Created only after the codes are drawn, so it is still null if the screen closes before
     * then.
     */
    private CountDownTimer mCountDownTimer;

    private String mRedeemCode;
    private GZxingEncoder gZxingEncoder;
    private String mMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_voucher_redeem);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.voucherredeem_title));
        // initData must run before initView, which reads mTicketItem, mRedeemCode and mMsg as well
        // as the encoder that initData fetches.
        initData();
        initView();
    }


    /**
     * Reads the three extras that launch writes; the shared encoder is fetched even when there are
     * no extras.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mRedeemCode = bundle.getString(CODE);
            Gson gson = new Gson();
            // The DATA extra holds the Gson JSON of a TicketDetailItem, which reverses the
            // serialization done in launch.
            mTicketItem = gson.fromJson(bundle.getString(DATA), TicketDetailItem.class);
            mMsg = bundle.getString(MSG);
        }
        gZxingEncoder = GZxingEncoder.getInstance();
    }

    private void initView() {
        txtItemActivity.setText(mTicketItem.getActive_name());
        txtItemName.setText(mTicketItem.getTitle());
        // The resource string is a format that takes the redeem start and end times as its two
        // arguments.
        String time = getString(R.string.voucherredeem_date, mTicketItem.getRedeem_start_datetime(), mTicketItem.getRedeem_end_datetime());
        txtItemDate.setText(time);
        // Generate QR code and barcode
        GetCardCodeTask getCardCodeTask = new GetCardCodeTask(mRedeemCode);
        // Both images are drawn inside the task, and the countdown starts from its onPostExecute
        // rather than here.
        getCardCodeTask.execute();
        viewMsg.setText(mMsg);
    }

    private void startTimer() {
        txtCounting.setText(getString(R.string.voucherredeem_time));
        // 300000 ms in total with a tick every 1000 ms gives a five-minute window that updates
        // once a second.
        mCountDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining time into minutes and leftover seconds: for l = 125000,
                // toMinutes gives 2 and toSeconds gives 125, minus 120 leaves 5, so the format
                // receives 2 and 5.
                txtCountingTimer.setText(String.format(getString(R.string.ticket_countdown_timer),
                        TimeUnit.MILLISECONDS.toMinutes(l),
                        TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
            }

            @Override
            public void onFinish() {
                // When the five minutes are up the screen closes, and the displayed codes go with
                // it.
                finish();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick or onFinish calls once the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Draws the redeem code into two bitmaps on a background thread and shows them on the main
     * thread. The bitmaps are kept in fields between doInBackground and onPostExecute. The code
     * comes from the constructor, so execute takes no arguments.
     */
    private class GetCardCodeTask extends AsyncTask<String, String, Boolean> {

        private String redeemCode;
        private Bitmap bmpQR;
        private Bitmap bmpBarcode;

        public GetCardCodeTask(String redeemCode) {
            this.redeemCode = redeemCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // A failure in either drawing sets this to false, but the other image is still
            // attempted.
            boolean isSuccess = true;
            // The QR image uses the barcode width for both sides, which gives a square bitmap.
            gZxingEncoder.setBitmapWidth(
                    getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_width));
            gZxingEncoder.setBitmapHeight(
                    getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_width));

            try {
                bmpQR = gZxingEncoder.generate_QR_CODE(redeemCode, null);
            } catch (WriterException e) {
                e.printStackTrace();
                isSuccess = false;
            }
            // The encoder is one shared instance, so its size is reset to the barcode width and
            // height before the Code 128 image is drawn.
            gZxingEncoder.setBitmapWidth(
                    getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_width));
            gZxingEncoder.setBitmapHeight(
                    getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_height));
            try {
                bmpBarcode = gZxingEncoder.generate_CODE_128(redeemCode, null);
            } catch (WriterException e) {
                e.printStackTrace();
                isSuccess = false;
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // The images and the code text are set only when both drawings succeeded; otherwise
            // those views keep their previous content.
            if (isSuccess) {
                progressDialog.setVisibility(View.GONE);
                imgMemberQR.setImageBitmap(bmpQR);
                imgMemberBarCode.setImageBitmap(bmpBarcode);
                txtCardNumber.setText(redeemCode);
            }
            // The progress overlay is hidden and the countdown started in both cases.
            progressDialog.setVisibility(View.GONE);
            startTimer();
        }
    }

    /**
     * Entry point for other screens: the ticket is turned into a Gson string so it fits in the
     * intent, which is the form initData expects.
     */
    public static void launch(Activity activity, TicketDetailItem ticketDetailItem, String code, String msg) {
        Intent intent = new Intent(activity, MyVoucherRedeemActivity.class);
        Gson gson = new Gson();
        intent.putExtra(DATA, gson.toJson(ticketDetailItem));
        intent.putExtra(CODE, code);
        intent.putExtra(MSG, msg);
        activity.startActivity(intent);
    }
}
