/*
 * On click, calls openFrontFacingCamera on the activity's camera surface; it holds no state beyond
 * the activity reference.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class FrontCameraClickListener implements View.OnClickListener {
    final CameraSwitch activity;

	FrontCameraClickListener(CameraSwitch activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.cameraSurface.openFrontFacingCamera();	
	}

} // END ---------- end FrontCameraClickListener class
