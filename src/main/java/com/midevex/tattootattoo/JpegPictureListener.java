/*
 * Forwards JPEG picture data to the surface's callback, reading the callback at each call and
 * doing nothing while it is null.
 */
package com.midevex.tattootattoo;

import android.hardware.Camera;

final class JpegPictureListener implements Camera.PictureCallback {
    final CameraSurface surface;

	JpegPictureListener(CameraSurface surface) {
		this.surface = surface;
	}

	public final void onPictureTaken(byte[] data, Camera camera) {
		if (surface.callback != null) {
			surface.callback.onJpegPictureTaken(data, camera);
		}
	}

} // END ---------- end JpegPictureListener class
