/*
 * Shows a generated QR code or CODE_128 barcode for text passed in the launching intent, with a
 * title taken from the same intent. onCreate picks the kind of code, a new worker thread builds
 * the bitmap through CodeUtils, and runOnUiThread hands it to the image view, because views may
 * only be changed on the main thread.
 */
package com.synovo.lib.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;

import app.zxing.scan.config.R;
import com.king.zxing.util.CodeUtils;

public class CodeActivity extends AppCompatActivity {

	private TextView titleView;
	private ImageView codeView;

	private void startBarcodeThread(String content) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				drawBarcode(content);
			}

		}).start();
	}

	private void startQrThread(String content) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				drawQrCode(content);
			}

		}).start();
	}

	private void showBarcode(final Bitmap bitmap) {
		codeView.setImageBitmap(bitmap);
	}

	private void drawBarcode(String content) {
		// The barcode bitmap is 800 pixels wide and 200 high; it is built off the main thread, so
		// only the display step is posted back.
		final Bitmap bitmap = CodeUtils.createBarCode(content,
				BarcodeFormat.CODE_128, 800, 200, null, true);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showBarcode(bitmap);
			}
		});
	}

	private void showQrCode(Bitmap bitmap) {
		codeView.setImageBitmap(bitmap);
	}

	private void drawQrCode(String content) {
		// The QR bitmap is requested at 600 pixels; like the barcode path, only showing it runs on
		// the main thread.
		final Bitmap bitmap = CodeUtils.createQRCode(content,
				600, null);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showQrCode(bitmap);
			}
		});
	}

	public void onClick(View v) {
		// Only the view with id ivLeft reacts, closing the screen; clicks on other views are
		// ignored.
		if (v.getId() == R.id.ivLeft) {
			finish();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_activity);
		codeView = findViewById(R.id.ivCode);
		titleView = findViewById(R.id.tvTitle);

		String title = getIntent().getStringExtra("key_title");
		titleView.setText(title);

		// A missing key_code extra defaults to true, so a QR code is drawn unless the caller asks
		// otherwise; content is null if key_code_value is absent.
		boolean qrCode = getIntent().getBooleanExtra("key_code", true);
		String content = getIntent().getStringExtra("key_code_value");

		if (qrCode) {
			startQrThread(content);
		} else {
			startBarcodeThread(content);
		}
	}
}
