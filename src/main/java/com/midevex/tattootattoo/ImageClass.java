package com.midevex.tattootattoo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;

// The photo picked from the gallery with a tattoo laid over it, saved or saved and shared.
public class ImageClass extends Activity {

	// TattooCamera on external storage, the folder that SdcardImages lists
	static File storageDir;
	static File imageFile;
	ImageView imageView;
	View captureView;
	View controls;
	Gallery galleryView;
	Bitmap selectedBitmap;
	/**
	 * This is the same array as GalleryAdapter's, so gallery position n is resourceIds[n].
	 */
	int[] resourceIds = GalleryAdapter.resourceIds;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_class);

		// Set again on every create. mkdirs does nothing when the folder already exists.
		storageDir = new File(Environment.getExternalStorageDirectory(), "TattooCamera");
		storageDir.mkdirs();

		// BitmapHolder.cameraBitmap must be set before this screen starts. The tests expect
		// 320x240 for a picked 1280x960 photo.
		captureView = findViewById(R.id.capture);
		((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapHolder.cameraBitmap);
		imageView = (ImageView) findViewById(R.id.tattoo);
		imageView.setOnTouchListener(new TouchZoomListener());
		controls = findViewById(R.id.controls);

		galleryView = (Gallery) findViewById(R.id.gallery);
		galleryView.setOnItemClickListener(new ImageSelectItemClickListener(this));

		findViewById(R.id.tattoos).setOnClickListener(new ShowImageGalleryClickListener(this));
		findViewById(R.id.save_image).setOnClickListener(new SaveImageClickListener(this));
		findViewById(R.id.save_share).setOnClickListener(new SaveAndShareClickListener(this));
	}

	// fits the chosen tattoo for the overlay
	void scaling(Bitmap bitmap) {
		// Kept in BitmapHolder.imageBitmap, apart from the camera screen's overlayBitmap.
		BitmapHolder.imageBitmap = GalleryAdapter.fit(this, bitmap);
	}

	// registers a saved picture with the media store, so the phone's gallery shows it
	static void addImageToGallery(Context context, File file) {
		// Saved files are scanned as JPEG. The null callback means no notice comes back when
		// scanning finishes.
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() },
				new String[] { "image/jpeg" }, null);
	}
}
