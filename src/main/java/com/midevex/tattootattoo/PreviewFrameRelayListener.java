/*
 * Relays each camera preview frame to the surface's current callback, dropping the frame while no
 * callback is set.
 */
package com.midevex.tattootattoo;

import android.hardware.Camera;

final class PreviewFrameRelayListener implements Camera.PreviewCallback {
    final CameraSurface surface;

	PreviewFrameRelayListener(CameraSurface surface) {
		this.surface = surface;
	}

	public final void onPreviewFrame(byte[] data, Camera camera) {
		if (surface.callback != null) {
			surface.callback.onPreviewFrame(data, camera);
		}
	}

} // END ---------- end PreviewFrameRelayListener class
