/*
 * Drives the saved-photos flow under Robolectric: the main screen's photos button starts
 * SdcardImages, whose grid adapter is checked for item count and thumbnail sizes, then an item
 * click starts ViewImage, whose full bitmap and share button are checked. Each test calls
 * Phone.setUp first, so files written into folder() before openPhotos() are what the grid lists.
 */
package com.midevex.tattootattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {
	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "TattooCamera");
	}

	private static SdcardImages openPhotos() {
		MainActivity menu = Phone.launch();
		menu.findViewById(R.id.photos).performClick();
		// The click only queues the intent; building SdcardImages from it hands that intent to the
		// new activity.
		Intent started = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(SdcardImages.class, started).setup().get();
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void gridShowsTheSavedPicturesAndOneOpensAndIsShared() throws Exception {
		Phone.setUp(false);
		File first = Phone.jpeg(new File(folder(), "1tattoo.jpg"), 880, 660, 0xFF1565C0);
		File second = Phone.jpeg(new File(folder(), "2tattoo.jpg"), 1320, 1760, 0xFFC62828);
		SdcardImages photos = openPhotos();
		GridView grid = (GridView) photos.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// The order of imagePaths is not fixed, so this finds which position holds the second,
		// taller picture.
		int index = SdcardImages.imagePaths[0].equals(second.getAbsolutePath()) ? 0 : 1;
		Bitmap small = shown((ImageView) grid.getAdapter().getView(1 - index, null, grid));
		Bitmap tall = shown((ImageView) grid.getAdapter().getView(index, null, grid));
		// Expects a thumbnail of 293x220 for the 880x660 file and 220x293 for the 1320x1760 one.
		assertEquals(880 / 3 + "x" + 660 / 3, small.getWidth() + "x" + small.getHeight());
		assertEquals(1320 / 6 + "x" + 1760 / 6, tall.getWidth() + "x" + tall.getHeight());

		grid.performItemClick(null, index, index);
		Intent opened = shadowOf(photos).getNextStartedActivity();
		ViewImage view = Robolectric.buildActivity(ViewImage.class, opened).setup().get();
		Bitmap full = shown((ImageView) view.findViewById(R.id.svee));
		assertEquals(1320, full.getWidth());
		// The mask keeps only the high nibble of each colour channel and drops alpha, so small
		// JPEG colour drift still matches.
		assertEquals(0xFFC62828 & 0xF0F0F0, full.getPixel(5, 5) & 0xF0F0F0);
		view.findViewById(R.id.shh).performClick();
		assertEquals(second, Phone.sharedFile(view));

		// With storage unmounted, a freshly opened grid must be empty and show the error toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, ((GridView) openPhotos().findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFolderOpensAnEmptyGridAndIsMade() {
		Phone.setUp(false);
		SdcardImages photos = openPhotos();
		assertEquals(0, ((GridView) photos.findViewById(R.id.gridview)).getAdapter().getCount());
		assertTrue(folder().isDirectory());
	}
}
