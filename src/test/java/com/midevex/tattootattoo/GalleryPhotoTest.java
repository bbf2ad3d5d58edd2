/*
 * Follows a photo from the gallery pick through ImageClass. pick launches the menu, taps the
 * gallery tile and feeds a picker result back into MainActivity. A 1280x960 pick must arrive as a
 * 320x240 BitmapHolder.cameraBitmap while the file on disk stays unchanged. The test then chooses
 * tattoo 0, saves, and saves-and-shares. assertPhotoWithTattoo checks each output for the overlay
 * colour, the photo colour and its registration with the media scanner. A cancelled pick must
 * start nothing.
 */
package com.midevex.tattootattoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryPhotoTest {
	private static final int PHOTO = 0xFF5D6D7E;
	private static final int RED_TATTOO = 0xFFD32F2F;

	private static MainActivity pick(int result, Intent data) {
		Phone.setUp(false);
		MainActivity menu = Phone.launch();
		menu.findViewById(R.id.galery).performClick();
		// receiveResult hands the result to the pending pick intent, as the picker does when it
		// returns.
		shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), result, data);
		return menu;
	}

	/** The saved picture shows the photo, and the tattoo where it lies over it. */
	private static void assertPhotoWithTattoo(File file, ImageClass activity) {
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// The tattoo centre is mapped through the overlay matrix and read off the saved picture
		// with no scale factor applied.
		float[] centre = { BitmapHolder.imageBitmap.getWidth() / 2f, BitmapHolder.imageBitmap.getHeight() / 2f };
		TouchZoomListener.matrix.mapPoints(centre);
		assertTrue(Phone.near(saved.getPixel((int) centre[0], (int) centre[1]), RED_TATTOO));
		// Three quarters across at mid-height is a point expected to lie outside the tattoo.
		assertTrue(Phone.near(saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2), PHOTO));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
	}

	@Test
	public void pickedPhotoGetsATattooAndIsSavedThenSavedAndShared() throws Exception {
		// The matrix is static and shared between tests, so it is reset to keep an earlier drag
		// from moving the overlay.
		TouchZoomListener.matrix.reset();
		File picked = Phone.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg"), 1280, 960, PHOTO);
		byte[] original = Files.readAllBytes(picked.toPath());
		MainActivity menu = pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(ImageClass.class.getName(), started.getComponent().getClassName());
		// Picking must not rewrite the chosen file.
		assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
		// 1280x960 arrives as 320x240, a quarter on each side.
		assertEquals(320, BitmapHolder.cameraBitmap.getWidth());
		assertEquals(240, BitmapHolder.cameraBitmap.getHeight());

		ImageClass activity = Robolectric.buildActivity(ImageClass.class, started).setup().get();
		ImageView photo = (ImageView) activity.findViewById(R.id.photo);
		assertSame(BitmapHolder.cameraBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
		activity.findViewById(R.id.tattoos).performClick();
		assertEquals(View.VISIBLE, activity.galleryView.getVisibility());
		activity.galleryView.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, activity.imageView.getVisibility());
		assertEquals(View.VISIBLE, activity.controls.getVisibility());
		assertEquals(View.INVISIBLE, activity.galleryView.getVisibility());

		activity.findViewById(R.id.save_image).performClick();
		File[] saved = ImageClass.storageDir.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d+tattoo\\.jpg"));
		assertEquals("image saved", ShadowToast.getTextOfLatestToast());
		assertPhotoWithTattoo(saved[0], activity);

		// The 5 ms pause gives the second file a different millisecond name. Without it, the
		// second save could overwrite the first and the count would stay at 1.
		Thread.sleep(5);
		activity.findViewById(R.id.save_share).performClick();
		File shared = Phone.sharedFile(activity);
		assertEquals(2, ImageClass.storageDir.listFiles().length);
		// The shared file must be a new save, not one of the earlier files, in the same
		// TattooCamera folder.
		assertTrue(!Arrays.asList(saved).contains(shared) && shared.getParentFile().equals(ImageClass.storageDir));
		assertPhotoWithTattoo(shared, activity);
	}

	@Test
	public void cancelledPickOpensNothing() {
		// A cancelled result comes with null data.
		MainActivity menu = pick(Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
