/*
 * On click, calls zoom on the activity's camera surface; the listener keeps no state.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {
    final CameraSwitch activity;

	ZoomInClickListener(CameraSwitch activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.cameraSurface.zoom();
	}

}
