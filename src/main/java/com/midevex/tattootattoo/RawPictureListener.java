/*
 * Passes raw picture data to the surface's current callback, doing nothing while that callback is
 * null.
 */
package com.midevex.tattootattoo;

import android.hardware.Camera;

final class RawPictureListener implements Camera.PictureCallback {
    final CameraSurface surface;

	RawPictureListener(CameraSurface surface) {
		this.surface = surface;
	}

	public final void onPictureTaken(byte[] data, Camera camera) {
		if (surface.callback != null) {
			surface.callback.onRawPictureTaken(data, camera);
		}
	}

} // END ---------- end RawPictureListener class
