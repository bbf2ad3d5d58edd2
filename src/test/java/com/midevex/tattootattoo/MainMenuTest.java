/*
 * Checks the main menu. The cam tile must start CameraSwitch, galery an image pick with request
 * code 0, and photos SdcardImages. The second test pauses and resumes the menu and expects the
 * banner container to hold exactly one child.
 */
package com.midevex.tattootattoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachTileStartsItsScreen() {
		Phone.setUp(false);
		MainActivity menu = Phone.launch();
		ShadowActivity shadow = shadowOf(menu);

		menu.findViewById(R.id.cam).performClick();
		assertEquals(CameraSwitch.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		menu.findViewById(R.id.galery).performClick();
		// The request code must be 0, the one onActivityResult treats as the gallery pick.
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		assertEquals(0, pick.requestCode);

		menu.findViewById(R.id.photos).performClick();
		assertEquals(SdcardImages.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMenuShowsOneBannerAfterComingBack() {
		Phone.setUp(false);
		// A pause followed by a resume must not add a second banner view to the container.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
		assertEquals(1, ((ViewGroup) menu.findViewById(R.id.banner)).getChildCount());
	}
}
