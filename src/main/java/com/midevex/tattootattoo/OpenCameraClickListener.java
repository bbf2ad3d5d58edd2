/*
 * On click, starts the CameraSwitch activity from MainActivity with an explicit intent that
 * carries no extras.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.view.View;

final class OpenCameraClickListener implements View.OnClickListener {
    final MainActivity activity;

	OpenCameraClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, CameraSwitch.class);
		activity.startActivity(intent);	
	}

} // END ---------- end OpenCameraClickListener class
