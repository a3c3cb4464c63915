/*
 * Runs a camera barcode scanner that turns a scanned receipt code into an add-invoice request.
 * onResume checks the camera permission and asks for it if needed, showing a rationale dialog when
 * the system suggests one. Once the permission is granted, it builds a fresh ZXingScannerView
 * inside the scan frame. Each decoded result goes to handleResult, which sends the text with the
 * member credential. On success the activity either opens the success page or shows a toast, then
 * finishes with RESULT_OK; on failure it shows the server message and restarts the camera from the
 * dialog's listener. The scanner view is shared state: onPause stops it and setScannerView
 * replaces it.
 */
package com.ixvovo.tsmall.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Base_API;
import com.ixvovo.tsmall.network.model.Credential;
import com.ixvovo.tsmall.network.requestbody.ScanInvoiceBody;
import com.ixvovo.tsmall.network.response.InvoiceAddResponse;
import com.ixvovo.tsmall.utilities.Logger;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.NetworkManager;
import com.ixvovo.tsmall.utilities.UniUtility;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ReceiptScanActivity extends BaseActivity
    implements ZXingScannerView.ResultHandler {
  private ZXingScannerView mScannerView;
  /**
   * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the two
   * must stay equal or the grant result is never acted on.
   */
  private static final int REQUEST_CAMERA = 0x65;
  private static final String TAG = "ReceiptScanActivity";

  /**
   * Intent extra key read once in onCreate; when true a successful upload opens
   * ReceiptScanSuccessActivity, when absent or false it only shows a toast before finishing.
   */
  public static final String NEED_SUCCESS_PAGE = "need_success_page";
  private boolean needSuccessPage;

  @BindView(R.id.scan_frame)
  FrameLayout frameScan;

  private ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_receipt_scan);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    // Show the scan instructions if needed.
    if (MemberHelper.getShowScanInstruction(this)) {
      Intent intent =
          new Intent(ReceiptScanActivity.this, ReceiptScanInstructionActivity.class);
      startActivity(intent);
    }

    progressDialog = UniUtility.newCommonProgressDialog(this);

    setToolbarTitle(getString(R.string.title_receipt_scan));

    needSuccessPage = getIntent().getBooleanExtra(NEED_SUCCESS_PAGE, false);
  }

  /**
   * Entry point once the camera permission is held; it builds and starts a new scanner view.
   */
  void showCamera() {
    setScannerView();
  }

  void showDeniedForCamera() {
    Toast.makeText(this, R.string.permission_camera_denied, Toast.LENGTH_SHORT).show();
  }

  void showNeverAskForCamera() {
    Toast.makeText(this, R.string.permission_camera_neverask, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(TAG, "onResume: ");
    // Checked on every resume, so the camera is started again after onPause stopped it, and a
    // permission granted elsewhere is picked up when the user returns.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      showCamera();
    } else {
      // True after a plain earlier denial; the rationale dialog's positive action asks again,
      // while its negative one only shows the denied toast.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        UniUtility.showRationaleDialog(
            this,
            getString(R.string.permission_camera_rationale),
            new Runnable() {
              @Override
              public void run() {
                ActivityCompat.requestPermissions(
                    ReceiptScanActivity.this, new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
              }
            },
            new Runnable() {
              @Override
              public void run() {
                ReceiptScanActivity.this.showDeniedForCamera();
              }
            });
      } else {
        // Covers the first request and the case where the user chose never ask; in the latter case
        // the system answers with a denial at once, which onRequestPermissionsResult reports with
        // the never-ask toast.
        ActivityCompat.requestPermissions(
            this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Null until the permission has been granted and setScannerView has run, so a pause during the
    // first permission prompt has nothing to stop.
    if (mScannerView != null) {
      Log.d(TAG, "onPause: mScannerView.stopCamera()");
      mScannerView.stopCamera();
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_CAMERA:
        // An empty grantResults array means the request was interrupted, and it is handled the
        // same as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          showCamera();
        } else {
          // After a denial, a true rationale flag means a plain refusal; false means the user
          // chose never ask, so only the system settings can restore the permission.
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showDeniedForCamera();
          } else {
            showNeverAskForCamera();
          }
        }
        break;
    }
  }

  /**
   * Each call discards the previous view: its camera is stopped and it is removed from the frame
   * before a new one is added, so repeated resumes do not stack two scanners.
   */
  private void setScannerView() {
    if (mScannerView != null) {
      mScannerView.stopCamera();
      frameScan.removeView(mScannerView);
    }
    mScannerView =
        new ZXingScannerView(this) {
          @SuppressWarnings("deprecation")
          @Override
          public void onPreviewFrame(byte[] data, Camera camera) {
            try {
              // Any exception thrown while handling a preview frame is swallowed so a bad frame
              // does not crash the activity.
              super.onPreviewFrame(data, camera);
            } catch (Exception e) {
              // Preview errors are ignored.
            }
          }

          @Override
          protected IViewFinder createViewFinderView(Context context) {
            // Replaces the library's default viewfinder with one drawing a white border of stroke
            // width 6.
            ViewFinderView viewFinderView = new ViewFinderView(context);
            viewFinderView.setBorderStrokeWidth(6);
            viewFinderView.setBorderColor(Color.WHITE);
            return viewFinderView;
          }
        };
    mScannerView.setAutoFocus(true);
    // -1 is MATCH_PARENT for both width and height, so the preview fills the frame.
    frameScan.addView(mScannerView, new FrameLayout.LayoutParams(-1, -1));
    // Registering the handler before starting the camera lets the first decoded result reach
    // handleResult.
    mScannerView.setResultHandler(this);
    mScannerView.startCamera();
  }

  /**
   * Sends the scanned text to the add-invoice API. The scanner drops its handler after delivering
   * a result, so every path that keeps the user here must restart it. Offline resumes the preview,
   * a server failure restarts the camera from the dialog, and success finishes the activity.
   */
  private void loadAddInvoiceRequest(String recString) {
    if (!NetworkManager.isOnline(this)) {
      NetworkManager.showNetworkNotAvaliable(this);
      mScannerView.resumeCameraPreview(this);
      return;
    }
    progressDialog.show();
    // The credential pairs the stored user token with the value from Utility.getDeviceID().
    final String time = Utility.getDeviceID();
    final Credential credential = new Credential(MemberHelper.getUserToken(this), time);
    ScanInvoiceBody scanInvoiceBody = new ScanInvoiceBody(credential, recString, 1);
    Base_API.getInstance()
        .scanAddInvoice(
            scanInvoiceBody,
            new WMAService<>(
                this,
                new WMARequestListener<InvoiceAddResponse>() {
                  @Override
                  public void onRequestDone(String s) {
                    // This is where the progress dialog shown before the call is dismissed; the
                    // success and failure callbacks leave it alone.
                    progressDialog.dismiss();
                  }

                  @Override
                  public void onRequestSuccess(final InvoiceAddResponse data) {
                    if (needSuccessPage) {
                      Intent intent =
                          new Intent(ReceiptScanActivity.this, ReceiptScanSuccessActivity.class);
                      // ReceiptScanSuccessActivity reads this extra back as a Serializable Invoice
                      // and displays its fields.
                      intent.putExtra(ReceiptScanSuccessActivity.INVOICE_INFO, data.getData());
                      startActivity(intent);
                    } else {
                      Toast.makeText(
                              ReceiptScanActivity.this,
                              getString(R.string.scan_success),
                              Toast.LENGTH_SHORT)
                          .show();
                    }
                    // RESULT_OK tells a caller that started this screen for a result that an
                    // invoice was added; the activity closes in both branches.
                    setResult(RESULT_OK);
                    finish();
                  }

                  @Override
                  public void onRequestFailure(
                      final boolean isError, final String code, final String message) {
                    UniUtility.showCommonDialog(
                        ReceiptScanActivity.this,
                        message,
                            (dialog, which) -> {
                                // The handler is registered again because the scanner dropped it
                                // after the last result; stopping and then starting resets the
                                // preview.
                                mScannerView.setResultHandler(ReceiptScanActivity.this);
                                mScannerView.stopCamera();
                                mScannerView.startCamera();
                            });
                  }
                }));
  }

  @Override
  public void handleResult(Result rawResult) {
    Logger.d(
        "scan result format:" + rawResult.getBarcodeFormat().name() + ",text: " + rawResult.getText());
    // The raw barcode text is sent unchanged; no format check happens here, so any code type the
    // scanner decodes is submitted.
    loadAddInvoiceRequest(rawResult.getText());
  }
}
