/*
 * Drives the camera screen in Robolectric, starting from the menu's cam tile. DeviceCamera
 * replaces the library's camera so that takePicture delivers a prepared JPEG and open can fail for
 * one chosen id. openCamera raises the preview surface by hand because the test run never does.
 * The first test covers choosing and dragging a tattoo, the composed saved picture and sharing it.
 * The second covers the zoom bounds, camera switching across a surface restart, and a busy camera.
 */
package com.midevex.tattootattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.DeviceCamera.class)
public class CameraTest {
	/**
	 * PHOTO fills the camera frame and GREEN_TATTOO is the centre pixel of the gallery's second
	 * tattoo, so saved pixels can be told apart by colour.
	 */
	private static final int PHOTO = 0xFF7F8C8D;
	private static final int GREEN_TATTOO = 0xFF2E7D32;

	/** The device's part: its camera hands the picture callback a real JPEG, Robolectric's an empty one. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * jpeg is what the picture callback receives and must be set before the take click. busy
		 * is the id whose open throws, and -1 matches no camera.
		 */
		static byte[] jpeg;
		static int busy = -1;
		@RealObject
		private Camera realCamera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback picture) {
			// The callbacks run in the device's order: shutter, raw with no data, then the JPEG.
			shutter.onShutter();
			raw.onPictureTaken(null, realCamera);
			picture.onPictureTaken(jpeg, realCamera);
		}

		/** A camera that another app holds does not open. */
		@Implementation
		protected static Camera open(int cameraId) {
			if (cameraId == busy) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			// Every other id goes to the library's own open, which records the last opened id that
			// the zoom test reads.
			return ShadowCamera.open(cameraId);
		}
	}

	private static CameraSwitch openCamera() {
		Phone.setUp(false);
		MainActivity menu = Phone.launch();
		// The intent the cam tile started is replayed into a real CameraSwitch, so the screen
		// starts as it does from the menu.
		menu.findViewById(R.id.cam).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		CameraSwitch activity = Robolectric.buildActivity(CameraSwitch.class, started).setup().get();
		surfaceComesUp(activity.cameraSurface);
		return activity;
	}

	/** What the device does when the preview's surface exists; Robolectric never calls it. */
	private static void surfaceComesUp(CameraSurface surface) {
		// The surface is created, then changed to 320x470, which starts the preview checked by
		// isPreviewing.
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 320, 470);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void picksATattooOverThePreviewAndTakesThePictureWithIt() throws Exception {
		CameraSwitch activity = openCamera();
		assertTrue(shadowOf(CameraSurface.camera).isPreviewing());

		activity.findViewById(R.id.tattoos).performClick();
		assertEquals(View.VISIBLE, activity.galleryView.getVisibility());
		// Position 1 is the second tattoo. Choosing it hides the gallery and shows the overlay.
		activity.galleryView.performItemClick(null, 1, 1);
		assertEquals(View.INVISIBLE, activity.galleryView.getVisibility());
		assertEquals(View.VISIBLE, activity.imageView.getVisibility());
		Bitmap tattoo = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
		assertEquals(GREEN_TATTOO, tattoo.getPixel(tattoo.getWidth() / 2, tattoo.getHeight() / 2));

		// A drag from (10,10) to (50,70) must move the shared matrix's translation values, indexes
		// 2 and 5, by 40 and 60.
		float[] before = new float[9];
		TouchZoomListener.matrix.getValues(before);
		touch(activity.imageView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(activity.imageView, MotionEvent.ACTION_MOVE, 50, 70);
		touch(activity.imageView, MotionEvent.ACTION_UP, 50, 70);
		float[] after = new float[9];
		TouchZoomListener.matrix.getValues(after);
		assertEquals(40, after[2] - before[2], 0.01);
		assertEquals(60, after[5] - before[5], 0.01);

		// A 640x480 landscape frame is used, so the 90-degree turn must save a 480x640 picture.
		Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		DeviceCamera.jpeg = jpeg.toByteArray();
		activity.findViewById(R.id.take).performClick();
		// The autofocus callback is fired by hand with success. The JPEG callback and the
		// Imageshare start are expected only after it.
		shadowOf(CameraSurface.camera).invokeAutoFocusCallback(true, CameraSurface.camera);

		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(Imageshare.class.getName(), shown.getComponent().getClassName());
		File picture = new File(shown.getStringExtra("imagepath"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "TattooCamera"), picture.getParentFile());
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		assertEquals(480, saved.getWidth());
		assertEquals(640, saved.getHeight());
		// The tattoo centre is mapped through the matrix into view coordinates, then scaled by 480
		// and 640 over the view size as the canvas does. That gives the photo pixel where green
		// must appear.
		float[] centre = { tattoo.getWidth() / 2f, tattoo.getHeight() / 2f };
		TouchZoomListener.matrix.mapPoints(centre);
		int x = (int) (centre[0] * 480 / activity.imageView.getWidth());
		int y = (int) (centre[1] * 640 / activity.imageView.getHeight());
		assertTrue(Phone.near(saved.getPixel(x, y), GREEN_TATTOO));
		// A pixel near the far corner must still show the photo colour.
		assertTrue(Phone.near(saved.getPixel(470, 630), PHOTO));

		// Imageshare, opened with the same intent, must show the saved picture at its 480 width,
		// and its share button must send that same file.
		Imageshare share = Robolectric.buildActivity(Imageshare.class, shown).setup().get();
		Bitmap onScreen = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.svee)).getDrawable()).getBitmap();
		assertEquals(480, onScreen.getWidth());
		share.findViewById(R.id.shh).performClick();
		assertEquals(picture, Phone.sharedFile(share));
	}

	@Test
	public void zoomStaysWithinItsBoundsAndTheSwitchedCameraIsKept() {
		CameraSwitch activity = openCamera();
		// max-zoom is set to 2, so both bounds are reached within a few clicks.
		Camera.Parameters parameters = CameraSurface.camera.getParameters();
		parameters.set("max-zoom", 2);
		CameraSurface.camera.setParameters(parameters);

		// Zooming out at 0 stays at 0, three zoom-ins stop at 2, and one zoom-out then gives 1.
		activity.findViewById(R.id.zoom_out).performClick();
		assertEquals(0, CameraSurface.camera.getParameters().getZoom());
		for (int i = 0; i < 3; i++) {
			activity.findViewById(R.id.zoom_in).performClick();
		}
		assertEquals(2, CameraSurface.camera.getParameters().getZoom());
		activity.findViewById(R.id.zoom_out).performClick();
		assertEquals(1, CameraSurface.camera.getParameters().getZoom());

		// After a switch to camera 1, destroying and recreating the surface must reopen camera 1
		// rather than go back to 0.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		activity.findViewById(R.id.switch_camera).performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(CameraSurface.camera).isPreviewing());
		activity.cameraSurface.surfaceDestroyed(activity.cameraSurface.getHolder());
		surfaceComesUp(activity.cameraSurface);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		activity.findViewById(R.id.switch_camera).performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		// camera 1 is busy: the switch keeps camera 0 showing, and zoom and teardown still work
		DeviceCamera.busy = 1;
		activity.findViewById(R.id.switch_camera).performClick();
		// busy is reset right after the click because it is static and would otherwise stay set
		// for later tests in the same run.
		DeviceCamera.busy = -1;
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(CameraSurface.camera).isPreviewing());
		activity.findViewById(R.id.zoom_in).performClick();
		// Zoom and teardown after the failed switch must complete without throwing.
		activity.cameraSurface.surfaceDestroyed(activity.cameraSurface.getHolder());
	}
}
