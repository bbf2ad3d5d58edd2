package com.midevex.tattootattoo;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

	GalleryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	// Request code 0 is the one onActivityResult handles as the gallery pick.
	public final void onClick(View view) {
		// The user picks one photo from external storage, and its Uri comes back in the result.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 0);
	}

} // END ---------- end GalleryClickListener class
