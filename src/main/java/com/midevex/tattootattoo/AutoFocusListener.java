/*
 * Starts a picture on the wrapped CameraSurface once autofocus finishes, whether or not focusing
 * succeeded.
 */
package com.midevex.tattootattoo;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    final CameraSurface surface;

	AutoFocusListener(CameraSurface surface) {
		this.surface = surface;
	}

	public final void onAutoFocus(boolean success, Camera camera) {
		this.surface.takePicture();
	}

} // END ---------- end AutoFocusListener class
