/*
 * Runs the live camera screen: a CameraSurface preview with a movable tattoo view over it, a
 * tattoo gallery, zoom, camera-switch and take buttons, and an interstitial ad requested at start.
 * CameraSurface reports camera events back to this activity through CameraEventListener, and only
 * the JPEG callback does any work. That callback turns the photo upright, paints
 * BitmapHolder.overlayBitmap where the touch listener left it, saves the result and hands its path
 * to Imageshare. scaling is what fills overlayBitmap with a fitted tattoo.
 */
package com.midevex.tattootattoo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Live camera preview with a tattoo laid over it; the picture taken opens in Imageshare.
public class CameraSwitch extends Activity implements CameraEventListener {

	CameraSurface cameraSurface;
	Gallery galleryView;
	ImageView imageView;
	Bitmap selectedBitmap;
	int[] resourceIds = GalleryAdapter.resourceIds;
	InterstitialAd interstitialAd;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is held in portrait, and onJpegPictureTaken turns every photo by 90 degrees
		// to match it.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera);

		// The surface gets this activity as its callback, so shutter, raw, preview and JPEG events
		// arrive at the listener methods below.
		cameraSurface = new CameraSurface(this);
		cameraSurface.setCallback(this);
		((FrameLayout) findViewById(R.id.preview)).addView(cameraSurface);

		imageView = (ImageView) findViewById(R.id.tattoo);
		imageView.setOnTouchListener(new TouchZoomListener());

		galleryView = (Gallery) findViewById(R.id.gallery);
		galleryView.setOnItemClickListener(new GalleryItemClickListener(this));

		findViewById(R.id.take).setOnClickListener(new TakePictureClickListener(this));
		findViewById(R.id.zoom_in).setOnClickListener(new ZoomInClickListener(this));
		findViewById(R.id.zoom_out).setOnClickListener(new ZoomOutClickListener(this));
		findViewById(R.id.switch_camera).setOnClickListener(new FrontCameraClickListener(this));
		findViewById(R.id.tattoos).setOnClickListener(new ShowCameraGalleryClickListener(this));

		// The interstitial uses the unit id kept on MainActivity and is requested as soon as the
		// screen is created.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(MainActivity.adUnitId);
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	// fits the chosen tattoo for the overlay
	void scaling(Bitmap bitmap) {
		BitmapHolder.overlayBitmap = GalleryAdapter.fit(this, bitmap);
	}

	@Override
	public void onShutter() {
	}

	@Override
	public void onRawPictureTaken(byte[] data, Camera camera) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
	}

	// The photo is turned as the preview shows it, the tattoo drawn where it lies over the
	// preview, and the result saved in TattooCamera and opened in Imageshare.
	@Override
	public void onJpegPictureTaken(byte[] data, Camera camera) {
		// The JPEG bytes are decoded and then rotated by 90 degrees, so a 640x480 frame, as in
		// CameraTest, becomes a 480x640 picture.
		Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
		Matrix turn = new Matrix();
		turn.postRotate(90);
		// copy with the mutable flag set is needed because a Canvas can only draw into a mutable
		// bitmap.
		Bitmap picture = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
				photo.getHeight(), turn, true).copy(Bitmap.Config.ARGB_8888, true);

		// While the tattoo view is not visible, the photo is saved without any overlay.
		if (imageView.getVisibility() == View.VISIBLE) {
			Canvas canvas = new Canvas(picture);
			// The scale maps view coordinates onto picture pixels. For a 480x640 picture and a
			// 240x320 view, both axes scale by 2, so the image matrix, which places the tattoo in
			// view coordinates, puts it on the same spot of the photo.
			canvas.scale((float) picture.getWidth() / imageView.getWidth(),
					(float) picture.getHeight() / imageView.getHeight());
			// the matrix that TouchZoomListener gave the tattoo view
			canvas.drawBitmap(BitmapHolder.overlayBitmap, imageView.getImageMatrix(), null);
		}

		// mkdirs leaves an existing TattooCamera folder as it is. The millisecond clock prefix
		// gives each picture taken at a different moment its own name.
		File storageDir = new File(Environment.getExternalStorageDirectory(), "TattooCamera");
		storageDir.mkdirs();
		File imageFile = new File(storageDir, System.currentTimeMillis() + "tattoo.jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFile);
			// The JPEG is written at full quality, 100.
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e("Image", e.getMessage(), e);
			return;
		}

		// Imageshare receives the absolute path under the "imagepath" extra, the key CameraTest
		// reads back.
		Intent intent = new Intent(this, Imageshare.class);
		intent.putExtra("imagepath", imageFile.getAbsolutePath());
		startActivity(intent);
	}
}
