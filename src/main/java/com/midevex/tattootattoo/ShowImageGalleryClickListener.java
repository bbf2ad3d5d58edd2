/*
 * On click, attaches a new GalleryAdapter on the application context to the gallery view, then
 * shows the gallery.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class ShowImageGalleryClickListener implements View.OnClickListener {
    final ImageClass imageClass;

	ShowImageGalleryClickListener(ImageClass imageClass) {
		this.imageClass = imageClass;
	}

	public final void onClick(View view) {
		imageClass.galleryView.setAdapter(new GalleryAdapter(imageClass.getApplicationContext()));
		imageClass.galleryView.setVisibility(View.VISIBLE);
	}

}
