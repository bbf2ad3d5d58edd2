package com.midevex.tattootattoo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class SdcardImages extends Activity {

	GridView gridView;
	ImageAdapter adapter;

	private File[] files;
	String[] imageNames;
	File tattooDirectory;
	public static String[] imagePaths;
	AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gridview_main);

		// When storage is not mounted, tattooDirectory stays null and the grid is empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		else {
			// gets the SDCARD directory to get the saved images
			tattooDirectory = new File(
					Environment.getExternalStorageDirectory()
							+ File.separator + "TattooCamera");
			// Creates the folder when it is missing so listing it does not fail on first run.
			tattooDirectory.mkdirs();
		}

		// lists the saved images
		imagePaths = new String[0];
		if (tattooDirectory != null && tattooDirectory.isDirectory()) {
			// Every file in the folder is listed without filtering by type; imagePaths is static
			// so other screens can read it by position.
			files = tattooDirectory.listFiles();
			// listFiles returns null on an I/O error; the grid is then empty.
			if (files == null) {
				files = new File[0];
			}
			imagePaths = new String[files.length];
			imageNames = new String[files.length];

			for (int i = 0; i < files.length; i++) {
				imagePaths[i] = files[i].getAbsolutePath();
				imageNames[i] = files[i].getName();
			}
		}

		gridView = (GridView) findViewById(R.id.gridview);
		// When the folder was not a directory, the adapter receives no paths and null names.
		adapter = new ImageAdapter(this, this, imagePaths, imageNames);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new OpenImageClickListener(this));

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
