/*
 * Screen that shows one saved image full size, with a share control and a banner ad. The image is
 * chosen by two intent extras: a String array "filepath" and an int "position" indexing into it.
 * The file at that index is decoded and shown, and the share control's listener receives this
 * activity.
 */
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

public class ViewImage extends Activity {

	ImageView imageView, shareButton;
	File imageFile;
	AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.save);
		shareButton = (ImageView) findViewById(R.id.shh);

		Intent intent = getIntent();
		// A missing extras bundle, a missing "filepath" array or a position outside the array
		// throws here and stops creation.
		Bundle extras = intent.getExtras();
		int position = extras.getInt("position");
		String[] filepath = intent.getStringArrayExtra("filepath");

		String path = filepath[position];
		imageFile = new File(path);

		imageView = (ImageView) findViewById(R.id.svee);
		// The file is decoded at full size with no downsampling, unlike the scaled decode in
		// MainActivity.
		Bitmap b = BitmapFactory.decodeFile(filepath[position]);
		imageView.setImageBitmap(b);

		shareButton.setOnClickListener(new ShareViewImageClickListener(this));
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
