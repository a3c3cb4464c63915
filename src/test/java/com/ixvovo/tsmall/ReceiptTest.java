/*
 * Covers registering receipts by scanning and browsing the consumption history. Scans never use
 * the camera: handleResult receives a zxing Result directly, with qr() building one for a receipt.
 * The outcome is read from the server through receipt(), receipts() and points(). Camera
 * permission is granted through the application's shadow, and the scan-instruction flag is set
 * through MemberHelper. pickDays drives the history's range dialog by its labels.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.member;
import static com.ixvovo.tsmall.AppRun.qr;
import static com.ixvovo.tsmall.AppRun.receipt;
import static com.ixvovo.tsmall.AppRun.receipts;
import static com.ixvovo.tsmall.AppRun.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixvovo.tsmall.activity.ConsumptionDetailActivity;
import com.ixvovo.tsmall.activity.ConsumptionHistoryActivity;
import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.ReceiptScanActivity;
import com.ixvovo.tsmall.activity.ReceiptScanInstructionActivity;
import com.ixvovo.tsmall.activity.ReceiptScanSuccessActivity;
import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scan a receipt (ReceiptScanInstruction, ReceiptScan, ReceiptScanSuccess);
 * consumption history with its date ranges and the record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    @Test
    public void scanFromHistoryRegistersTheReceiptAndShowsIt() {
        // A new member starts with no receipts, so the seven-day range finds nothing and shows the
        // no-records dialog.
        String account = member(1);
        grantCamera();
        Activity home = AppRun.start(HomePageActivity.class);
        home.findViewById(R.id.btn_buy_record).performClick();
        Activity history = AppRun.follow();
        pickDays(history, "最近 7 天");
        assertEquals("查無消費紀錄", AppRun.dialogMessage());

        history.findViewById(R.id.btn_toolbar_right).performClick();
        // The history screen starts the scanner for a result. The same intent is reused below to
        // hand that result back.
        Intent scanIntent = AppRun.nextStarted();
        ReceiptScanActivity scan = AppRun.start(ReceiptScanActivity.class, scanIntent);
        // The instruction flag is still on, so the scanner opens ReceiptScanInstruction first.
        // txt_not_remind closes it and stores false.
        Activity instruction = AppRun.follow();
        assertEquals(ReceiptScanInstructionActivity.class, instruction.getClass());
        instruction.findViewById(R.id.txt_not_remind).performClick();
        assertTrue(instruction.isFinishing());
        assertFalse(MemberHelper.getShowScanInstruction(RuntimeEnvironment.getApplication()));

        String number = receiptNumber(account);
        int points = AppRun.server().state().points(account);
        // A 1500 receipt from seller 53712001 is stored on the server and adds 7 points. Because
        // this scan came from history, it closes the scanner with RESULT_OK and opens
        // ReceiptScanSuccess, which names the seller.
        scan.handleResult(qr(number, 1500, "53712001"));
        AppRun.settle();

        JsonObject receipt = receipt(account, number);
        assertEquals(1500, receipt.get("amount").getAsInt());
        assertEquals("53712001", receipt.get("seller_id").getAsString());
        assertEquals(points + 7, AppRun.server().state().points(account));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(scan.isFinishing());
        Activity success = AppRun.follow();
        assertEquals(ReceiptScanSuccessActivity.class, success.getClass());
        List<String> texts = AppRun.texts(success);
        assertTrue(texts.contains("發票號碼：" + number));
        assertTrue(texts.contains("金額：1500"));
        assertTrue(texts.contains("賣方：湯匙小館"));

        // The history screen that asked for the scan closes on its result.
        shadowOf(history).receiveResult(scanIntent, Activity.RESULT_OK, null);
        assertTrue(history.isFinishing());
        // The success page's history button starts ConsumptionHistory afresh, since the earlier
        // one is already finishing.
        success.findViewById(R.id.btn_cons_history).performClick();
        assertEquals(ConsumptionHistoryActivity.class.getName(),
                AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedTextShowsTheServersReasonAndScanningGoesOn() {
        String account = member(1);
        grantCamera();
        MemberHelper.saveShowScanInstruction(RuntimeEnvironment.getApplication(), false);
        // Started without extras and with the flag off, the scanner starts nothing else.
        ReceiptScanActivity scan = AppRun.start(ReceiptScanActivity.class);
        assertNull(AppRun.nextStarted());

        // A QR that is not a receipt gets the server's refusal text in a dialog. No receipt is
        // stored and the scanner stays open for another try.
        scan.handleResult(new Result("https://www.mall.example/app", null, null, BarcodeFormat.QR_CODE));
        AppRun.settle();
        assertEquals("無法辨識的發票條碼，請掃描電子發票左側的 QR Code", AppRun.dialogMessage());
        assertEquals(0, receipts(account).size());
        assertFalse(scan.isFinishing());
        // Dismissing the dialog leaves the scanner ready for the next result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Without need_success_page a registered receipt gives a toast.
        String number = receiptNumber(account);
        // A valid 420 receipt without the success-page extra ends in a toast, finishes the scanner
        // and starts nothing.
        scan.handleResult(qr(number, 420, "53712003"));
        AppRun.settle();
        assertEquals("發票登錄成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, receipts(account).size());
        assertTrue(scan.isFinishing());
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void scannerOpensOnlyWhenCameraIsGranted() {
        MemberHelper.saveShowScanInstruction(RuntimeEnvironment.getApplication(), false);
        ReceiptScanActivity scan = AppRun.start(ReceiptScanActivity.class);
        // Without the camera granted, the frame stays empty and the activity asks for CAMERA. That
        // request's code and permissions are replayed below.
        FrameLayout frame = scan.findViewById(R.id.scan_frame);
        assertEquals(0, frame.getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // A denial shows the never-ask toast and leaves the frame empty.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(scan.getString(R.string.permission_camera_neverask), ShadowToast.getTextOfLatestToast());
        assertEquals(0, frame.getChildCount());

        // The grant comes before the granted result so the app's permission state agrees with it.
        // The frame then holds a ZXingScannerView.
        grantCamera();
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(frame.getChildAt(0) instanceof ZXingScannerView);
    }

    @Test
    public void historyListsTheChosenRangeAndOpensTheDetail() {
        // A seeded member: AB10000001 and AB10000002 fall within 30 days, AB10000003 only within
        // 90.
        AppRun.login("A123456789", "Mall1234");
        Activity home = AppRun.start(HomePageActivity.class);
        home.findViewById(R.id.btn_buy_record).performClick();
        Activity history = AppRun.follow();
        ListView list = history.findViewById(R.id.listview);

        pickDays(history, "最近 30 天");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        // The range label runs from today minus 30 days to today, both as yyyy/MM/dd.
        assertTrue(AppRun.texts(history).contains("查詢區間：" + LocalDate.now().minusDays(30).format(format)
                + " ～ " + LocalDate.now().format(format)));
        assertTrue(rowOf(list, "AB10000001") >= 0);
        assertTrue(rowOf(list, "AB10000002") >= 0);
        // rowOf returns -1 when no row shows the text.
        assertEquals(-1, rowOf(list, "AB10000003"));

        pickDays(history, "最近 90 天");
        int position = rowOf(list, "AB10000003");
        View row = list.getAdapter().getView(position, null, list);
        // The row for AB10000003 is built by the adapter and shows the tv_discounted badge.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_discounted).getVisibility());
        list.performItemClick(row, position, position);
        Activity detail = AppRun.follow();
        assertEquals(ConsumptionDetailActivity.class, detail.getClass());
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.contains("森林咖啡"));
        assertTrue(texts.contains("AB10000003"));
        assertTrue(texts.contains("880 元"));
        assertTrue(texts.contains("美食街集發票"));
        assertTrue(texts.contains("行動支付"));
    }

    /** A receipt number no one holds: the member's own digits and a count. */
    private static String receiptNumber(String account) {
        // Account A123456789 with no receipts gives RT34567890. Each registered receipt raises the
        // count, so the next call gives a new number.
        return "RT" + account.substring(3) + receipts(account).size();
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Opens the range dialog and clicks the item with the exact label; a label not offered gives
     * index -1. settle lets the query and any resulting dialog happen.
     */
    private static void pickDays(Activity history, String label) {
        history.findViewById(R.id.btn_day).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> items = new java.util.ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            items.add(item.toString());
        }
        shadowOf(dialog).clickOnItem(items.indexOf(label));
        AppRun.settle();
    }
}
