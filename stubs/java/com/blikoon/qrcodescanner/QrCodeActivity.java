/*
 * Stand-in for the camera QR scanner library's activity (com.blikoon:QRCodeScanner), which no
 * package registry here serves. There is no camera: the picture the "camera" sees is the image
 * named by the intent's data URI, or else by the "qrcodescanner.image" setting (a system
 * property holding a file path). It is decoded with ZXing and the text is returned under the
 * extra the app reads.
 */
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.InputStream;

public class QrCodeActivity extends Activity {
    private static final String GOT_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    private static final String ERROR_DECODING_IMAGE = "com.blikoon.qrcodescanner.error_decoding_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getData() != null ? getIntent().getData().getPath()
                : System.getProperty("qrcodescanner.image");
        Intent result = new Intent();
        // Read through a stream of our own: BitmapFactory.decodeFile closes its file through
        // libcore, which Robolectric's file-descriptor hook cannot do on JDK 17 without an
        // --add-opens of java.io.
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            result.putExtra(GOT_RESULT, new MultiFormatReader().decode(binaryBitmap).getText());
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(ERROR_DECODING_IMAGE, "No QR code found");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
