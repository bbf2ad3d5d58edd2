/*
 * Start menu that records the screen size in static fields and hands clicks on its three tiles to
 * listeners. Results returned with request code 0 (gallery pick) or 1888 (camera capture) are
 * downsampled and scaled to fit the screen. Each result is kept in BitmapHolder.cameraBitmap,
 * saved as a quality-80 JPEG in one scratch file, and followed by ImageClass. A back press shows a
 * non-cancelable exit dialog whose layout is scaled from a 480x800 design. Four promoted-app
 * icons, taken from the static appList, appear in that dialog when the list holds four entries.
 */
package com.midevex.tattootattoo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MainActivity extends Activity {
	Dialog dialog;
	/**
	 * Set in onCreate from the display metrics; onActivityResult and the exit dialog read them to
	 * scale images and layouts.
	 */
	public static int screenWidth;
	public static int screenHeight;
	File imageFile;
	RelativeLayout cameraLayout, galleryLayout, photosLayout;
	/**
	 * Every read in this class first checks that it is non-null with at least four entries.
	 */
	public static List<AppInfo> appList;
	public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private Animation pulseAnimation;
	private ConnectionDetector connectionDetector;
	/**
	 * Read once in onCreate. It decides whether the app task starts and whether the dialog sizes
	 * and wires the app icons.
	 */
	private Boolean isOnline = false;
	private AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tattoobg);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Shrinks to 90% about the centre over 300 ms and reverses forever, so one full pulse
		// takes 600 ms.
		pulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		cameraLayout = (RelativeLayout) findViewById(R.id.cam);
		galleryLayout = (RelativeLayout) findViewById(R.id.galery);
		photosLayout = (RelativeLayout) findViewById(R.id.photos);

		// myDir on external storage is created if missing. myPicName.jpg inside it is the scratch
		// file that every result overwrites.
		File path = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "myDir" + File.separator);
		if (!path.exists()) {
			path.mkdirs();
		}
		imageFile = new File(path, "myPicName.jpg");

		cameraLayout.setOnClickListener(new OpenCameraClickListener(this));

		galleryLayout.setOnClickListener(new GalleryClickListener(this));

		photosLayout.setOnClickListener(new PhotosClickListener(this));

		connectionDetector = new ConnectionDetector(getApplicationContext());
		isOnline = connectionDetector.isConnectingToInternet();

		// The task starts only when a connection was found at creation, and it gets one empty
		// string as its argument.
		if (isOnline) {
			ParseAppsTask parseAppsTask = new ParseAppsTask(this);
			parseAppsTask.execute("");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		// Any exception, including a missing banner container or one of another type, is
		// swallowed, and super.onResume still runs.
		try {
			// The banner is made on the first resume and stays for the menu's life.
			if (adView == null) {
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(adUnitId);

				LinearLayout adRootLayout = ((LinearLayout) findViewById(R.id.banner));
				adRootLayout.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Request code 0 is the gallery pick and 1888 is the camera capture; both rescale the
			// image to fit the screen, write it to the scratch file, and open ImageClass.
			if (requestCode == 0) {

				try {
					String filemanagerstring;

					// A null data intent throws here, and the outer catch drops the result
					// silently, so ImageClass does not open.
					Uri selectedImage = data.getData();

					// finding out the location
					Cursor cursor = getContentResolver().query(selectedImage,
							null, null, null, null);
					// Without a cursor the Uri's own path is taken as the file path; otherwise the
					// DATA column of the first row gives it.
					if (cursor == null) {
						filemanagerstring = selectedImage.getPath();
					} else {
						cursor.moveToFirst();
						int idx = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						filemanagerstring = cursor.getString(idx);
						cursor.close();
					}

					File imageFile = new File(filemanagerstring);

					try {
						// Decode image size
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A bounds-only decode reads the size without allocating pixels. The
						// stream is then reopened because the first pass consumed it.
						options.inJustDecodeBounds = true;
						InputStream inputStream = new FileInputStream(
								imageFile.getAbsolutePath());
						BitmapFactory.decodeStream(inputStream, null, options);
						inputStream.close();

						int originalWidth = options.outWidth;
						int originalHeight = options.outHeight;

						// Decode with inSampleSize
						inputStream = new FileInputStream(
								imageFile.getAbsolutePath());
						options = new BitmapFactory.Options();
						// Integer ratio of image to screen. For example, 3000x4000 on a 720x1280
						// screen gives max(4, 3) = 4, so about 750x1000 is decoded. An image
						// smaller than the screen gives 0, which the decoder treats as 1 (full
						// size).
						options.inSampleSize = Math.max(originalWidth
								/ screenWidth, originalHeight / screenHeight);

						Bitmap bitmap = BitmapFactory.decodeStream(inputStream,
								null, options);
						inputStream.close();

						// set scaling to fit in the screen
						Matrix m = new Matrix();
						// CENTER fit scales uniformly, so values[0], the x scale, serves both
						// sides. A 750x1000 bitmap into 720x1280 uses min(0.96, 1.28) = 0.96,
						// giving 720x960.
						m.setRectToRect(new RectF(0, 0, bitmap.getWidth(),
								bitmap.getHeight()), new RectF(0, 0,
								screenWidth, screenHeight),
								Matrix.ScaleToFit.CENTER);

						float[] values = new float[9];
						m.getValues(values);

						// scaling of the image
						int width = (int) (bitmap.getWidth() * values[0]);
						int height = (int) (bitmap.getHeight() * values[0]);
						Bitmap resample = Bitmap.createScaledBitmap(bitmap,
								width, height, true);

						// set the scaled image as the camera bitmap
						BitmapHolder.cameraBitmap = resample;
						String imgFileName = null;

						try {
							// save the scaled image to the file
							imgFileName = this.imageFile.getAbsolutePath();
							// The rescaled JPEG at quality 80 goes to the scratch file; the picked
							// gallery file stays as it was.
							FileOutputStream fout = new FileOutputStream(
									imgFileName);

							// compress the scaled bitmap into the file
							BitmapHolder.cameraBitmap.compress(
									Bitmap.CompressFormat.JPEG, 80, fout);
							fout.close();

						} catch (Exception e) {
							Log.e("Image", e.getMessage(), e);
						}

					} catch (IOException e) {
						Log.e("Image", e.getMessage(), e);
					}

					// Reached even when decoding or saving failed and was only logged, so
					// ImageClass may get the previous BitmapHolder.cameraBitmap.
					Intent intent = new Intent(getApplicationContext(),
							ImageClass.class);
					startActivity(intent);

				} catch (Exception e) {
				}
			}

			else if (requestCode == 1888 && resultCode == RESULT_OK) {

				// store the image from the intent to the temporary file in
				// external SD card
				try {
					// StoreImage writes the returned bitmap to the scratch file at JPEG quality
					// 100 and catches its own errors. The steps below read that file back,
					// downsample it and overwrite it at quality 80.
					StoreImage(this, Uri.parse(data.toURI()), imageFile);
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e2) {
						return;
					}
				}
				try {
					try {
						// Decode image size
						BitmapFactory.Options options = new BitmapFactory.Options();
						// decode the file bitmap
						options.inJustDecodeBounds = true;
						InputStream inputStream = new FileInputStream(
								imageFile.getAbsolutePath());
						BitmapFactory.decodeStream(inputStream, null, options);
						inputStream.close();

						int originalWidth = options.outWidth;
						int originalHeight = options.outHeight;

						// Decode with inSampleSize
						inputStream = new FileInputStream(imageFile
								.getAbsolutePath());
						options = new BitmapFactory.Options();
						options.inSampleSize = Math.max(originalWidth / screenWidth,
								originalHeight / screenHeight);

						// set scaling to fit in the screen
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream,
								null, options);
						inputStream.close();

						Matrix m = new Matrix();
						m.setRectToRect(new RectF(0, 0, bitmap.getWidth(),
								bitmap.getHeight()), new RectF(0, 0, screenWidth,
								screenHeight), Matrix.ScaleToFit.CENTER);

						float[] values = new float[9];
						m.getValues(values);

						// scaling of the image
						int width = (int) (bitmap.getWidth() * values[0]);
						// values[4] is the y scale; with CENTER fit it equals values[0], so both
						// branches produce the same size.
						int height = (int) (bitmap.getHeight() * values[4]);
						Bitmap resample = Bitmap.createScaledBitmap(bitmap, width,
								height, true);

						// set the scaled image as the camera bitmap
						BitmapHolder.cameraBitmap = resample;
						String imgFileName = null;

						try {
							// save the scaled image to the file
							imgFileName = imageFile.getAbsolutePath();
							FileOutputStream fout = new FileOutputStream(
									imgFileName);

							// compress the scaled bitmap into the file
							BitmapHolder.cameraBitmap.compress(
									Bitmap.CompressFormat.JPEG, 80, fout);
							fout.close();

						} catch (Exception e) {
							Log.e("Image", e.getMessage(), e);
						}
					} catch (IOException e) {
						Log.e("Image", e.getMessage(), e);
					}

					Intent intent = new Intent(getApplicationContext(),
							ImageClass.class);
					startActivity(intent);
				} catch (Exception e) {
				}
			}

		}
	}

	// method to store the image from data to the file
	public static void StoreImage(Context mContext, Uri imageLoc, File mFile) {

		try {
			// Every failure is printed and swallowed, so callers cannot tell whether mFile was
			// written. The bitmap is recycled only after a successful write.
			Bitmap b = MediaStore.Images.Media.getBitmap(
					mContext.getContentResolver(), imageLoc);
			FileOutputStream fout = new FileOutputStream(mFile);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.close();
			b.recycle();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {

		try {
			// A new dialog is built on each back press, and super.onBackPressed is never called,
			// so back alone never finishes this activity. Any exception in building the dialog is
			// swallowed.
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.exit_layout);
			dialog.setCancelable(false);
			dialog.show();

			RelativeLayout rootLayout = (RelativeLayout) dialog
					.findViewById(R.id.rootLayout);
			LinearLayout appsLinearLayout = (LinearLayout) dialog
					.findViewById(R.id.appsbg);
			ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);

			ImageView exit = (ImageView) dialog.findViewById(R.id.exit);

			ImageView app1Image = (ImageView) dialog.findViewById(R.id.app1);

			ImageView app2Image = (ImageView) dialog.findViewById(R.id.app2);

			ImageView app3Image = (ImageView) dialog.findViewById(R.id.app3);

			ImageView app4Image = (ImageView) dialog.findViewById(R.id.app4);

			TextView app1Name = (TextView) dialog.findViewById(R.id.app1name);

			TextView app2Name = (TextView) dialog.findViewById(R.id.app2name);

			TextView app3Name = (TextView) dialog.findViewById(R.id.app3name);

			TextView app4Name = (TextView) dialog.findViewById(R.id.app4name);

			if (appList != null && appList.size() >= 4) {
				app1Name.setText(appList.get(0).getAppName());
				app2Name.setText(appList.get(1).getAppName());
				app3Name.setText(appList.get(2).getAppName());
				app4Name.setText(appList.get(3).getAppName());
			}

			// Sizes scale from a 480x800 design. On 720x1280 the root is 675x1200, exit is 450x184
			// at (90, 720), and cancel is 450x200 at (90, 880).
			rootLayout
					.setLayoutParams(new FrameLayout.LayoutParams(
							screenWidth * 450 / 480, screenHeight * 750 / 800));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 300 / 480,
					screenHeight * 115 / 800);
			params.setMargins(screenWidth * 60 / 480, screenHeight * 450 / 800,
					0, 0);
			exit.setLayoutParams(params);

			params = new RelativeLayout.LayoutParams(screenWidth * 300 / 480,
					screenHeight * 125 / 800);
			params.setMargins(screenWidth * 60 / 480, screenHeight * 550 / 800,
					0, 0);
			cancel.setLayoutParams(params);

			// Height is screenWidth/1.10, so 720 wide gives 654, with screenWidth/50 (14 px) side
			// margins.
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					screenWidth, (int) (screenWidth / 1.10));
			params2.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
			appsLinearLayout.setLayoutParams(params2);

			// A 2x2 grid of icons, each screenWidth/3 by screenHeight/5. On 720x1280 they are
			// 240x256, with columns at x 36 and 396 and rows at y 80 and 336.
			if (isOnline) {
				params2 = new RelativeLayout.LayoutParams(screenWidth / 3,
						screenHeight / 5);
				params2.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
				app1Image.setLayoutParams(params2);

				params2 = new RelativeLayout.LayoutParams(screenWidth / 3,
						screenHeight / 5);
				params2.setMargins(screenWidth / 20 + screenWidth / 2,
						screenWidth / 9, 0, 0);
				app2Image.setLayoutParams(params2);

				params2 = new RelativeLayout.LayoutParams(screenWidth / 3,
						screenHeight / 5);
				params2.setMargins(screenWidth / 20, screenWidth / 9
						+ screenHeight / 5, 0, 0);
				app3Image.setLayoutParams(params2);

				params2 = new RelativeLayout.LayoutParams(screenWidth / 3,
						screenHeight / 5);
				params2.setMargins(screenWidth / 20 + screenWidth / 2,
						screenWidth / 9 + screenHeight / 5, 0, 0);
				app4Image.setLayoutParams(params2);
			}

			// Name labels are placed whether online or not. On 720x1280 they sit at x 28 and 388,
			// and at y 15 and 609 (1280/2.1).
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);
			params3.setMargins(screenWidth / 25, 15, 0, 0);
			app1Name.setLayoutParams(params3);

			params3 = new RelativeLayout.LayoutParams(screenWidth / 3,
					screenHeight / 5);
			params3.setMargins(screenWidth / 25 + screenWidth / 2, 15, 0, 0);
			app2Name.setLayoutParams(params3);

			params3 = new RelativeLayout.LayoutParams(screenWidth / 3,
					screenHeight / 5);
			params3.setMargins(screenWidth / 25,
					(int) (screenHeight / 2.1), 0, 0);
			app3Name.setLayoutParams(params3);

			params3 = new RelativeLayout.LayoutParams(screenWidth / 3,
					screenHeight / 5);
			params3.setMargins(screenWidth / 25 + screenWidth / 2,
					(int) (screenHeight / 2.1), 0, 0);
			app4Name.setLayoutParams(params3);

			// Icons get bitmaps and the pulse only when there are four entries. The same Animation
			// object runs on all four icons.
			if (appList != null && appList.size() >= 4) {
				app1Image.setImageBitmap(appList.get(0).getImage());
				app2Image.setImageBitmap(appList.get(1).getImage());
				app3Image.setImageBitmap(appList.get(2).getImage());
				app4Image.setImageBitmap(appList.get(3).getImage());

				app1Image.startAnimation(pulseAnimation);
				app2Image.startAnimation(pulseAnimation);
				app3Image.startAnimation(pulseAnimation);
				app4Image.startAnimation(pulseAnimation);
			}

			// Icon clicks are wired only with both a connection at creation and four entries; the
			// second icon opens entry 1's link.
			if (isOnline && appList != null && appList.size() >= 4) {
				app1Image.setOnClickListener(new AppOneClickListener(this));

				app2Image.setOnClickListener(new AppLinkClickListener(this));

				app3Image.setOnClickListener(new OpenThirdAppClickListener(
						this));

				app4Image.setOnClickListener(new OpenFourthAppClickListener(
						this));
			}

			// These two are set whatever the connection or list state. Because the dialog is
			// non-cancelable, back presses and outside touches do not close it.
			cancel.setOnClickListener(new DismissDialogListener(this));

			exit.setOnClickListener(new DismissAndFinishListener(this));

		} catch (Exception e) {
		}
	}
}
