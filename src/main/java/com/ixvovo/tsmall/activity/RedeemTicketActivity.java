/*
 * Shows a ticket being redeemed and the code to present for it. onCreate reads the ticket item and
 * ticket type from the launching intent, fills in the title and redemption window, and sends a
 * redeem request only when both extras are present. On success, the redeem code from the response
 * goes to the inner task, which draws a square QR image and a Code 128 barcode off the main thread
 * and then shows them with the code as text. After the task finishes, a five-minute countdown
 * starts; it is kept in a field so onDestroy can cancel it.
 */
package com.ixvovo.tsmall.activity;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.TicketItem;
import com.ixvovo.tsmall.network.requestbody.TicketRedeemBody;
import com.ixvovo.tsmall.network.response.TicketRedeemResponse;
import com.ixvovo.tsmall.utilities.GZxingEncoder;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.util.concurrent.TimeUnit;

public class RedeemTicketActivity extends BaseActivity {

    /**
     * Intent extra keys. ARG_TICKET_ITEM must hold a Serializable TicketItem and ARG_TICKET_TYPE a
     * String; both are read in onCreate and passed on to TicketDetailActivity.
     */
    public static String ARG_TICKET_ITEM = "arg_ticket_item";
    public static String ARG_REDEEM_CURRENT_DATE = "arg_redeem_current_date";
    public static String ARG_TICKET_TYPE = "arg_ticket_type";
    @BindView(R.id.txt_item_name)
    TextView txtItemName;
    @BindView(R.id.txt_ticket_item_date)
    TextView txtItemDate;
    @BindView(R.id.txt_detail)
    TextView btnDetail;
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
    /**
     * Sent as the first argument of the redeem call and passed on to the detail screen.
     */
    private String mTicketType;
    /**
     * A single encoder instance whose width and height are set before each generate call, so the
     * size last set decides the size of the next bitmap.
     */
    private GZxingEncoder gZxingEncoder;
    private TicketItem mTicketItem;
    /**
     * Stays null until the encoding task has finished, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer mCountDownTimer;
    public static String ARG_REDEEM_CODE = "arg_redeem_code";

    public static String ARG_REDEEM = "arg_redeem";

    public static String ARG_REDEEM_DATE  = "arg_redeem_date";

    public static String ARG_TICKET_ID = "arg_ticket_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and binding comes after both, so every bound
        // view exists before setupViews touches it.
        setContentView(R.layout.activity_redeem_ticket);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.title_tickets_detail));

        mTicketItem = (TicketItem) getIntent().getSerializableExtra(ARG_TICKET_ITEM);
        mTicketType = getIntent().getStringExtra(ARG_TICKET_TYPE);

        gZxingEncoder = GZxingEncoder.getInstance();

        setupViews();

        // Without both extras no request is sent, so no codes, card number or countdown appear.
        if(mTicketItem != null && mTicketType != null){
           loadRedeemTicketRequest();
        }

    }

    private void setupViews(){

        txtItemName.setText(mTicketItem.getTitle());
        // The redemption start and end datetimes fill, in that order, the two placeholders of the
        // exchange_time format string.
        txtItemDate.setText(String.format(getString(R.string.exchange_time), mTicketItem.getRedeem_start_datetime(), mTicketItem.getRedeem_end_datetime()));

    }

    private void startTimer(){

        txtCounting.setText(getString(R.string.txt_countdown_timer));
        // 5 * 60 * 1000 = 300000 ms in total, with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds; for example 125000
                // ms gives toMinutes = 2 and 125 - 120 = 5 seconds, so the format receives 2 and
                // 5.
                txtCountingTimer.setText(String.format(getString(R.string.ticket_countdown_timer), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {

            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the text view after the activity is
        // destroyed.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.txt_detail)
    public void ticketDetail(){

        // The same ticket extras are forwarded, and this screen is not finished, so Back returns
        // to the codes and the running countdown.
        Intent intent = new Intent(RedeemTicketActivity.this, TicketDetailActivity.class);
        intent.putExtra(ARG_TICKET_ITEM, mTicketItem);
        intent.putExtra(ARG_TICKET_TYPE, mTicketType);

        startActivity(intent);

    }

    private void loadRedeemTicketRequest(){

        // When offline, only the network message is shown; no progress overlay and no request.
        if(NetworkManager.isOnline(RedeemTicketActivity.this)){
            progressDialog.setVisibility(View.VISIBLE);

            Credential credential = new Credential(MemberHelper.getUserToken(RedeemTicketActivity.this), Utility.getDeviceID());
            TicketRedeemBody body = new TicketRedeemBody(credential, mTicketItem.getId(), "1", 1);
            Base_API.getInstance().redeemTicket(mTicketType, body, new WMAService(RedeemTicketActivity.this, new WMARequestListener<TicketRedeemResponse>() {
                @Override
                public void onRequestSuccess(TicketRedeemResponse result) {

                    // Encoding runs only after a successful response, with the redeem code taken
                    // from the response data.
                    new GetCardCodeTask(result.getData().getRedeem_code()).execute();

                }

                @Override
                public void onRequestFailure(boolean isNetworkError, String errorCode, String msg) {
                    // On failure the server message is shown, the code images stay empty and the
                    // countdown never starts.
                    Utility.showDialog(RedeemTicketActivity.this, msg);
                }

                @Override
                public void onRequestDone(String errorCode) {
                    // Hides the overlay that was shown before the request was sent.
                    progressDialog.setVisibility(View.GONE);
                }
            }));
        }else{
            NetworkManager.showNetworkNotAvaliable(RedeemTicketActivity.this);
        }

    }

    /**
     * Holds the redeem code passed to its constructor and the two bitmaps that doInBackground
     * produces and onPostExecute displays.
     */
    private class GetCardCodeTask extends AsyncTask<String, String, Boolean> {

        private Bitmap bmpQR, bmpBarcode;
        private String redeemCode;

        public GetCardCodeTask(String redeemCode){
            this.redeemCode = redeemCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            // The QR image is square: both sides use the horizontal_barcode_width dimension.
            gZxingEncoder.setBitmapWidth(getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_width));
            gZxingEncoder.setBitmapHeight(getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_width));
            // Starts false, so a barcode failure gives false even when the QR code was drawn.
            boolean isSuccess = false;
            boolean isQrSuccess;
            try {
                bmpQR = gZxingEncoder.generate_QR_CODE(redeemCode, null);
                isQrSuccess = true;
            } catch (WriterException e) {
                e.printStackTrace();
                isQrSuccess = false;
            }

            // The sizes are reset to width by barcode height because the shared encoder still
            // holds the square QR size.
            gZxingEncoder.setBitmapWidth(getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_width));
            gZxingEncoder.setBitmapHeight(getResources().getDimensionPixelSize(R.dimen.horizontal_barcode_height));
            try {
                bmpBarcode = gZxingEncoder.generate_CODE_128(redeemCode, null);
                // Success only when both codes were generated
                isSuccess = isQrSuccess;
            } catch (WriterException e) {
                e.printStackTrace();
            }

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The images and code text are set only when both encodings succeeded; otherwise those
            // views are left unchanged.
            if(result){

                progressDialog.setVisibility(View.GONE);
                imgMemberQR.setImageBitmap(bmpQR);
                imgMemberBarCode.setImageBitmap(bmpBarcode);
                txtCardNumber.setText(redeemCode);

            }
            progressDialog.setVisibility(View.GONE);

            // The countdown starts whether or not encoding succeeded.
            startTimer();
        }
    }

}
