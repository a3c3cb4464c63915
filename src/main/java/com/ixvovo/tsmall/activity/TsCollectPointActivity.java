/*
 * Shows two barcodes for a reward: one for the event code and one for the reward code. It also
 * raises the screen brightness while they are on screen. onCreate reads the event id and point
 * from the Intent, saves the current system brightness and requests the rewards code. On success,
 * setView fills the texts, turns brightness to 255 and starts a chain of two GetCardCodeTask runs,
 * each drawing one barcode. The canLight flag ties these steps to the lifecycle: onResume and
 * onPause change brightness only after the rewards code has arrived, and onPause puts back the
 * saved level.
 */
package com.ixvovo.tsmall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.model.RewardsCodeInfo;
import com.ixvovo.tsmall.network.requestbody.RewardsCodeBody;
import com.ixvovo.tsmall.network.response.RewardsCodeResponse;
import com.ixvovo.tsmall.utilities.GZxingEncoder;
import com.ixvovo.tsmall.utilities.GeneralSetting;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

public class TsCollectPointActivity extends BaseActivity {

    /**
     * Intent extra key for the reward event id, which is sent to the server as reward_event_id.
     */
    public static String ID = "id";
    /**
     * Intent extra key for the point value; it is shown as-is in txtPoint and falls back to 0 when
     * absent.
     */
    public static String POINT = "point";

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtbar_1)
    TextView txtbar_1;
    @BindView(R.id.txtbar_2)
    TextView txtbar_2;
    @BindView(R.id.txtPoint)
    TextView txtPoint;

    @BindView(R.id.view_barcode_1)
    ImageView view_barcode_1;
    @BindView(R.id.view_barcode_2)
    ImageView view_barcode_2;

    private GZxingEncoder gZxingEncoder;
    private String id;
    private int point = 0;

    /**
     * System brightness read once in onCreate, before any change; onPause writes it back. It is 0
     * when the setting cannot be read.
     */
    private int originBrightness;
    /**
     * Gate for brightnessAdjusting. It stays false until the rewards code arrives, so earlier
     * onResume and onPause calls leave brightness alone.
     */
    public boolean canLight = false;

    /**
     * Rewards code payload, set only on a successful response; the first barcode task reads it
     * again to start the second.
     */
    RewardsCodeInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ts_collect_point);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.ts_collect_point_tilte));

        id = getIntent().getStringExtra(ID);
        point = getIntent().getIntExtra(POINT, 0);


        gZxingEncoder = GZxingEncoder.getInstance();
        // Captured before setView can raise the brightness, so onPause restores the user's own
        // level and not 255.
        originBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

        getData();
    }

    /**
     * Sends the user token and device id as the credential, channel 1, and the current store id.
     * Success stores the payload and builds the view, failure shows the server message, and the
     * done callback closes the progress dialog.
     */
    private void getData(){

        progressDialog.show();

        RewardsCodeBody body = new RewardsCodeBody();
        body.credential = new Credential(MemberHelper.getUserToken(TsCollectPointActivity.this), Utility.getDeviceID());
        body.reward_event_id = id;
        body.channel = 1;
        body.store_id = new GeneralSetting(this).getStoreId();

        Base_API.getInstance().getRewardsCode(body,
                new WMAService<>(this, new WMARequestListener<RewardsCodeResponse>() {
                    @Override
                    public void onRequestSuccess(RewardsCodeResponse response) {

                        data = response.getData();

                        setView();
                    }

                    @Override
                    public void onRequestFailure(boolean isNoNetwork, String failureCode, String message) {
                        Utility.showDialog(TsCollectPointActivity.this,message
                                );
                    }

                    @Override
                    public void onRequestDone(String requestUrl) {
                        progressDialog.dismiss();
                    }
                }));
    }

    private void setView(){

        // Has to be set before the brightness call below, or brightnessAdjusting does nothing.
        canLight = true;
        // 255 is the top of the system brightness range of 0 to 255.
        brightnessAdjusting(255);//亮度
        txtTitle.setText(data.getTitle() + "");

        txtTime.setText(getString(R.string.ts_collect_point_time, data.getRedeem_limit_time()) + "");
        txtPoint.setText(point + "");

        // Shown again because the barcodes are drawn in the background; only the second task's
        // onPostExecute closes it.
        progressDialog.show();

        txtbar_1.setText(getString(R.string.ts_collect_point_event_id,data.getEvent_code()));
        txtbar_2.setText(getString(R.string.ts_collect_point_coupon_id,data.getReward_code()));

        // The barcodes are drawn one after the other: task 1 encodes the event code and, when it
        // finishes, starts task 2 for the reward code, so the shared encoder is never used by two
        // tasks at once.
        new GetCardCodeTask(data.getEvent_code(),1).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts full brightness back when the screen returns, for example from the write-settings
        // screen; it does nothing while canLight is false.
        brightnessAdjusting(255);//亮度
    }

    /**
     * Writes bright into the system brightness when this app may change settings. Otherwise it
     * shows a dialog whose confirm button opens this package's write-settings screen. The whole
     * method is skipped while canLight is false.
     */
    private void brightnessAdjusting(int bright) {

        if(canLight){
            if (writeSettingCanWrite()) {

                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, bright);
            } else {
                AlertDialog quitDialog = new AlertDialog.Builder(TsCollectPointActivity.this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.permission_brightness)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                Uri packageURI = Uri.parse("package:" + getPackageName()); //设置Uri
                                intent.setData(packageURI); //设置Uri
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).setCancelable(false).create();
                quitDialog.show();
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Checked first, so pausing without the grant restores nothing and shows no permission
        // dialog.
        if (writeSettingCanWrite()) {
            brightnessAdjusting(originBrightness);
        }
    }

    /**
     * Before Android 6.0 (API 23) this permission is granted at install, so the method returns
     * true; from M on it asks Settings.System.canWrite.
     */
    private boolean writeSettingCanWrite() {
        boolean permission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = Settings.System.canWrite(TsCollectPointActivity.this);
        }

        return permission;
    }


    /**
     * Draws one CODE_128 barcode off the main thread, then puts it into the image slot chosen by
     * index.
     */
    private class GetCardCodeTask extends AsyncTask<String, String, Boolean> {
        private String cardNumber;
        private Bitmap bmpBarcode;
        /**
         * 1 fills view_barcode_1 and starts the next task; any other value fills view_barcode_2
         * and closes the progress dialog.
         */
        private int index;

        public GetCardCodeTask(String cardNumber,int index) {
            this.cardNumber = cardNumber;
            this.index = index;
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The size comes from dimension resources and is set on the shared encoder before each
            // encode.
            gZxingEncoder.setBitmapWidth(getResources().
                    getDimensionPixelSize(R.dimen.horizontal_barcode_width));
            gZxingEncoder.setBitmapHeight(getResources().
                    getDimensionPixelSize(R.dimen.horizontal_barcode_height));

            try {
                bmpBarcode = gZxingEncoder.generate_CODE_128(cardNumber, null);

                // Both tasks pass the same file name and the same preference key,
                // "pref_barcode_path".
                String localFilePath = UniUtility.saveImageToInternalStorage(bmpBarcode, "barcode.png");
                MemberHelper.saveMemberCardFilePath(TsCollectPointActivity.this,
                        "pref_barcode_path", localFilePath);

                return true;
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // On false no image is set and the second task is not started.
            if (isSuccess) {

                if(index == 1){
                    view_barcode_1.setImageBitmap(bmpBarcode);
                    new GetCardCodeTask(data.getReward_code(),2).execute();
                }else{
                    view_barcode_2.setImageBitmap(bmpBarcode);
                    progressDialog.dismiss();
                }


            }
        }
    }

}
