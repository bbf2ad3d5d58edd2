package com.midevex.tattootattoo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

// Activity to display the processed image along with a share button
public class Imageshare extends Activity {

	/**
	 * Displays the image file named by the "imagepath" extra and offers sharing through
	 * ShareImageClickListener.
	 */
	ImageView imageView, shareButton;
	File imageFile;
	AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// layout that displays the image
		setContentView(R.layout.save);

		imageView = (ImageView) findViewById(R.id.svee);
		this.shareButton = (ImageView) findViewById(R.id.shh);

		// display the image whose path was passed in the intent
		Intent intent = getIntent();
		String path = intent.getStringExtra("imagepath");

		// A missing "imagepath" extra makes path null and new File(null) throws, so a caller must
		// always pass it.
		imageFile = new File(path);

		// A file that cannot be decoded yields a null bitmap and an empty view.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		imageView.setImageBitmap(bitmap);

		// sharing the image
		shareButton.setOnClickListener(new ShareImageClickListener(this));
	}

	@Override
	protected void onResume() {
		try {
			// The banner is made on the first resume and stays for the screen's life; any failure
			// is ignored.
			if (adView == null) {
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(MainActivity.adUnitId);

				FrameLayout adRootLayout = ((FrameLayout) findViewById(R.id.banner));
				adRootLayout.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
		super.onResume();
	}
}
