package com.ixvovo.tsmall.utilities;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Draws Code 128 barcodes and QR codes as black-on-white bitmaps of the size last set.
 */
public class GZxingEncoder {

    private static GZxingEncoder instance;

    private int bitmapWidth;
    private int bitmapHeight;

    private GZxingEncoder() {
    }

    public static synchronized GZxingEncoder getInstance() {
        if (instance == null) {
            instance = new GZxingEncoder();
        }
        return instance;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public Bitmap generate_CODE_128(String contents, Map<EncodeHintType, ?> hints) throws WriterException {
        return encode(contents, BarcodeFormat.CODE_128, hints);
    }

    public Bitmap generate_QR_CODE(String contents, Map<EncodeHintType, ?> hints) throws WriterException {
        return encode(contents, BarcodeFormat.QR_CODE, hints);
    }

    private Bitmap encode(String contents, BarcodeFormat format, Map<EncodeHintType, ?> hints) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, bitmapWidth, bitmapHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
