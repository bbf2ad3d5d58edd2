/*
 * On click, gives the gallery view a fresh GalleryAdapter built on the application context and
 * makes the gallery visible.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class ShowCameraGalleryClickListener implements View.OnClickListener {
    final CameraSwitch activity;

	ShowCameraGalleryClickListener(CameraSwitch activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.galleryView.setAdapter(new GalleryAdapter(activity.getApplicationContext()));
		activity.galleryView.setVisibility(View.VISIBLE);
	}

}
