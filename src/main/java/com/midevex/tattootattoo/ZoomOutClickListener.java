/*
 * On click, calls unzoom on the activity's camera surface; the listener keeps no state.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {
    final CameraSwitch activity;

	ZoomOutClickListener(CameraSwitch activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.cameraSurface.unzoom();
	}

}
