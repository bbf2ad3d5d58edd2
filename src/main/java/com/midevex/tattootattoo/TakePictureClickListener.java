/*
 * On click, asks the activity's camera surface to begin a capture through startTakePicture; the
 * listener keeps no state itself.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class TakePictureClickListener implements View.OnClickListener {
    final CameraSwitch activity;

	TakePictureClickListener(CameraSwitch activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.cameraSurface.startTakePicture();		
	}

} // END ---------- end TakePictureClickListener class
