package com.midevex.tattootattoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The part a phone plays by itself, which Robolectric leaves to the run: for the start and the tests. */
final class Phone {

	/** Storage mounted, the network connected or not, a back camera 0 and a front camera 1. */
	static void setUp(boolean online) {
		// Mounted storage lets the TattooCamera folder and the test photos be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how ConnectionDetector sees the phone as offline.
		shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
		// Facing equals the id: 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT.
		for (int id = 0; id < 2; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
		}
	}

	/** Starts the app as the launcher does, from the manifest's MAIN / LAUNCHER entry. */
	static MainActivity launch() {
		// Returns null if the manifest has no MAIN / LAUNCHER entry for this package.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.midevex.tattootattoo");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Waits for what AsyncTask runs in the background (the catalog), then for the main thread. */
	static void awaitBackground() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so countDown runs only after the
		// catalog task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// After 30 seconds the wait gives up and goes on without failing.
		done.await(30, TimeUnit.SECONDS);
		// Runs the results that the task posted to the main thread, such as onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes a JPEG of one colour, as a camera or the gallery would hold it. */
	static File jpeg(File file, int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	/** The file that the activity just shared: a chooser for ACTION_SEND of image/*. */
	static File sharedFile(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	/** Whether a pixel read back from a JPEG is close to the colour drawn. */
	static boolean near(int pixel, int color) {
		// Blue, green and red are each allowed to differ by up to 40, and alpha is not compared.
		// For example, a channel of 100 against 135 passes, but 100 against 141 fails.
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((pixel >> shift & 0xFF) - (color >> shift & 0xFF)) > 40) {
				return false;
			}
		}
		return true;
	}
}
