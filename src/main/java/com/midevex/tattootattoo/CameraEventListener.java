/*
 * Callbacks for camera events: shutter, raw and JPEG picture data, and preview frames with their
 * Camera.
 */
package com.midevex.tattootattoo;

import android.hardware.Camera;

public interface CameraEventListener {
	void onShutter();
	void onRawPictureTaken(byte[] data, Camera camera);
	void onJpegPictureTaken(byte[] data, Camera camera);
	void onPreviewFrame(byte[] data, Camera camera);	
	
} // END ---------- end CameraEventListener Interface
