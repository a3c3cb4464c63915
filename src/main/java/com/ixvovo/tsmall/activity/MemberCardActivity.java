/*
 * Shows the member's card as a Code 128 barcode with the card number beneath it, at full screen
 * brightness. onResume raises the brightness. Offline, it draws the stored card number straight
 * away; online, it first fetches member info, saves it, takes the card number from the response
 * and then draws. Drawing runs GetCardCodeTask, which builds the bitmap on a background thread and
 * fills the views on the UI thread. onPause restores the brightness read in onCreate when system
 * settings may still be written.
 */
package com.ixvovo.tsmall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.CredentialAndChannelBody;
import com.ixvovo.tsmall.network.response.GetMemberInfoResponse;
import com.ixvovo.tsmall.ui.LetterSpacingTextView;
import com.ixvovo.tsmall.utilities.GZxingEncoder;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import pl.droidsonroids.gif.GifImageView;

public class MemberCardActivity extends Activity {

    /**
     * ButterKnife.bind fills these fields in onCreate, so none of them may be used before that
     * call.
     */
    @BindView(R.id.img_member_card)
    ImageView imgMemberCard;
    @BindView(R.id.layout_background)
    RelativeLayout relativeLayout;
    @BindView(R.id.img_card_barcode)
    ImageView imgMemberBarCode;
    @BindView(R.id.img_header)
    GifImageView imgHeader;
    @BindView(R.id.txt_card_number)
    LetterSpacingTextView txtCardNumber;
    @BindView(R.id.big_progress_bar)
    ViewGroup progressDialog;
    @BindView(R.id.btn_info)
    ImageView btnInfo;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;

    /**
     * Starts as the locally stored card number and is replaced by the server's value after a
     * successful fetch. GetCardCodeTask reads whatever value it holds when the task runs.
     */
    private String cardNumber;
    /**
     * Opened in TsWebViewActivity when the info button is tapped.
     */
    private final String WEBSITE_URL = "http://www.shop.example/card.php";

    private boolean isOnline;
    private GZxingEncoder gZxingEncoder;
    /**
     * The system brightness at creation time, or 0 if the setting is missing. onPause writes it
     * back.
     */
    private int originBrightness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card);
        // Must come after setContentView, since the views are looked up in the content just set,
        // and before any use of the bound fields.
        ButterKnife.bind(this);
        applyWindowInsets();
        // Tapping anywhere on the background closes the card screen, the same as the cancel
        // button.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MemberCardActivity.this, TsWebViewActivity.class);
                intent.putExtra(TsWebViewActivity.NAME, getString(R.string.title_member_website));
                intent.putExtra(TsWebViewActivity.URL, WEBSITE_URL);
                startActivity(intent);
            }
        });

        cardNumber = MemberHelper.getCardNumber(this);
        gZxingEncoder = GZxingEncoder.getInstance();
        // Read once here rather than in onResume, so the saved value is the user's own setting and
        // not the 255 this screen sets.
        originBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 255 is the top of the 0 to 255 system brightness range.
        brightnessAdjusting(255);
        // The overlay stays visible until GetCardCodeTask finishes or, when online, until the
        // request is done.
        progressDialog.setVisibility(View.VISIBLE);
        isOnline = NetworkManager.isOnline(this);
        // Offline, the barcode is drawn from the card number stored earlier.
        if (!isOnline) {
            setupView();
        } else {
            loadGetMemberInfoRequest();
        }
    }

    /**
     * Writes the system brightness directly when allowed. Otherwise it asks the user, and the
     * brightness stays unchanged on this call even if permission is granted later.
     */
    private void brightnessAdjusting(int brightness) {

        if (writeSettingCanWrite()) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } else {
            // The dialog cannot be dismissed with back or an outside tap, so the user must pick a
            // button; cancel only closes it.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.permission_brightness)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            // The package URI makes the system settings page open on this app's
                            // write permission entry.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checked here so that a missing permission only skips the restore, instead of showing the
        // permission dialog again from onPause.
        if (writeSettingCanWrite()) {
            brightnessAdjusting(originBrightness);
        }
    }

    private void loadGetMemberInfoRequest() {
        // Checked again so the method also works on its own; when offline it only shows the
        // no-network notice.
        if (NetworkManager.isOnline(this)) {
            final Credential credential = new Credential(MemberHelper.getUserToken(this), Utility.getDeviceID());
            final CredentialAndChannelBody credentialAndChannelBody = new CredentialAndChannelBody(credential, 1);
            Base_API.getInstance().getMemberInfo(credentialAndChannelBody, new WMAService<>(this, new WMARequestListener<GetMemberInfoResponse>() {
                @Override
                public void onRequestSuccess(GetMemberInfoResponse getMemberInfoResponse) {
                    // The result code is compared as text. A code other than the two listed leaves
                    // the screen unchanged, with no barcode drawn.
                    switch (String.valueOf(getMemberInfoResponse.getRC())) {
                        case "1":
                            MemberHelper.saveUserInfo(MemberCardActivity.this, getMemberInfoResponse.getData());
                            // Takes the card number from the fresh response instead of the stored
                            // copy, so the barcode matches the server's data.
                            cardNumber = getMemberInfoResponse.getData().getCards().card_number;
                            Log.d("TAG", "onSuccess: ");
                            setupView();
                            break;
                        // This result code closes the card screen instead of showing it.
                        case "-401.0004":
                            finish();
                            break;
                    }
                }

                @Override
                public void onRequestFailure(boolean b, String s, String s1) {
                    // The third string of the failure callback is shown as the dialog message.
                    Utility.showDialog(MemberCardActivity.this, s1);
                }

                @Override
                public void onRequestDone(String s) {
                    // Hides the overlay once the request ends; GetCardCodeTask also hides it after
                    // drawing.
                    progressDialog.setVisibility(View.GONE);
                }
            }));
        } else {
            NetworkManager.showNetworkNotAvaliable(MemberCardActivity.this);
        }
    }

    private void setupView() {
        new GetCardCodeTask().execute();
    }

    private boolean writeSettingCanWrite() {
        // Before API 23 there is no runtime check for this setting, so writing is treated as
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(this);
        } else {
            return true;
        }
    }

    /**
     * bmpBarcode carries the bitmap from the background step to onPostExecute, and the Boolean
     * result says whether the bitmap was built.
     */
    private class GetCardCodeTask extends AsyncTask<String, String, Boolean> {
        private Bitmap bmpBarcode;

        @Override
        protected Boolean doInBackground(String... strings) {
            // The size comes from dimension resources in pixels and is set on the encoder before
            // each encode.
            gZxingEncoder.setBitmapWidth(getResources().getDimensionPixelSize(R.dimen.member_card_barcode_width));
            gZxingEncoder.setBitmapHeight(getResources().getDimensionPixelSize(R.dimen.member_card_barcode_height));
            boolean status = false;
            try {
                // Encodes the card number as Code 128. A WriterException leaves status false and
                // bmpBarcode null.
                bmpBarcode = gZxingEncoder.generate_CODE_128(cardNumber, null);
                status = true;

            } catch (WriterException e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // On failure the barcode view keeps its earlier image, but the number text and spacing
            // are still set below.
            if (status) {
                progressDialog.setVisibility(View.GONE);
                imgMemberBarCode.setImageBitmap(bmpBarcode);
            }

            txtCardNumber.setText(cardNumber);

            // The spacing is the width available per character minus the text size, and width over
            // length uses integer division. For example, a 600 px view with a 12-digit number
            // gives 50, and a 40 px text size leaves 10 px. The card number must be non-empty,
            // because its length is the divisor.
            float defaultLetterSpacing = txtCardNumber.getWidth() / cardNumber.length() - txtCardNumber.getTextSize();
            txtCardNumber.setSpacing(defaultLetterSpacing);
            // Hidden in both outcomes, so the overlay never stays up after this task ends.
            progressDialog.setVisibility(View.GONE);

        }

    }

    /**
     * Lets the window draw behind the system bars, then pads the background layout's bottom by the
     * bar height.
     */
    private void applyWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false); // 使用 WindowCompat 進行配置
        View rootView = getWindow().getDecorView().getRootView();
        // Only the bottom padding changes, the other three sides keep their current values, and
        // the insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), relativeLayout.getPaddingTop(),
                    relativeLayout.getPaddingRight(), bottomInset);
            return insets;
        });
        // Requests an inset pass now, so the padding is applied without waiting for a later layout
        // change.
        ViewCompat.requestApplyInsets(rootView);
    }
}
