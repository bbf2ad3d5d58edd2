/*
 * Passes the camera's shutter event on to the surface's callback, skipping it while the callback
 * is null.
 */
package com.midevex.tattootattoo;

import android.hardware.Camera;

final class ShutterListener implements Camera.ShutterCallback {
    final CameraSurface surface;

	ShutterListener(CameraSurface surface) {
		this.surface = surface;
	}

	public final void onShutter() {
		if (surface.callback != null) {
			surface.callback.onShutter();
		}
	}

} // END ---------- end ShutterListener class
