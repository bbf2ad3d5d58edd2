/*
 * Preview surface that drives the device camera, keeping the open camera and the preferences in
 * public static fields. The surface callbacks set the lifecycle: surfaceCreated opens camera 0 or
 * 1 as named by the stored "front" flag, surfaceChanged starts preview, and surfaceDestroyed stops
 * and releases it. The other camera methods therefore need a camera opened by surfaceCreated
 * first. openFrontFacingCamera swaps between cameras 0 and 1 and saves the choice,
 * startTakePicture starts autofocus, takePicture captures, and zoom and unzoom step the zoom by
 * one.
 */
package com.midevex.tattootattoo;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

// class that extends SurfaceView for camera
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {

	public static SurfaceHolder surfaceHolder = null;
	public static Camera camera = null;
	public static Camera.CameraInfo cameraInfo;
	public static int cameraCount;
	CameraEventListener callback = null;
	Camera.Parameters parameters;

	public int cameraId;
	int savedCameraId;
	public static SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Any camera whose facing is one of the two constants matches, so the loop stops at the first
	 * such id; with no cameras the result stays -1.
	 */
	public int findCameraID() {
		// Returns the first back or front facing camera, or -1 if there is none
		int cameraId = -1;
		int numberOfCameras = Camera.getNumberOfCameras();
		System.out.println("no of cameras are " + numberOfCameras);
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
					|| info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraId = i;
				break;
			}
		}
		return cameraId;
	}

	/**
	 * Private and never cleared in this class, so surfaceChanged restarts preview whenever a
	 * camera is open.
	 */
	private boolean previewEnabled = true;

	public CameraSurface(Context context) {
		super(context);
		// prefs is static and first set here, so the switch and surfaceCreated rely on a surface
		// having been constructed.
		prefs = context.getSharedPreferences("com.example.tattoocameraa",
				Context.MODE_PRIVATE);
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	// switches between camera 0 and camera 1
	@SuppressWarnings("deprecation")
	public void openFrontFacingCamera() {
		// Only ids 0 and 1 are handled. The stored flag and savedCameraId are written only after
		// Camera.open returns, and each switch installs a new preview callback on the new camera.
		if (cameraId == 0) {
			cameraId = 1;
			try {
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
				camera = Camera.open(cameraId);
				prefsEditor = prefs.edit();
				prefsEditor.putBoolean("front", false);
				savedCameraId = 1;
				prefsEditor.commit();
				camera.setPreviewDisplay(surfaceHolder);
				camera.setDisplayOrientation(90);
				camera.setPreviewCallback(new PreviewFrameListener(this
						));
				camera.startPreview();
			} catch (RuntimeException ex) {
				// The other camera did not open: the one released opens again, as the stored
				// flag still names it.
				if (camera == null) {
					// surfaceCreated also resets cameraId from the stored flag, undoing the toggle
					// made above.
					surfaceCreated(surfaceHolder);
					camera.startPreview();
				}
			} catch (IOException ex) {
			}
		} else if (cameraId == 1) {
			// Moving back to camera 0 writes front=true, the same value surfaceCreated uses as its
			// default.
			cameraId = 0;
			try {
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
				camera = Camera.open(cameraId);
				prefsEditor = prefs.edit();
				prefsEditor.putBoolean("front", true);
				savedCameraId = 0;
				prefsEditor.commit();
				camera.setPreviewDisplay(surfaceHolder);
				camera.setDisplayOrientation(90);
				camera.setPreviewCallback(new PreviewFrameRelayListener(
						this));
				camera.startPreview();
			} catch (RuntimeException ex) {
				// The other camera did not open: the one released opens again, as the stored
				// flag still names it.
				if (camera == null) {
					surfaceCreated(surfaceHolder);
					camera.startPreview();
				}
			} catch (IOException ex) {
			}
		}
	}

	public void setCallback(CameraEventListener c) {
		callback = c;
	}

	public void startPreview() {

		camera.startPreview();
	}

	// starts autofocus
	public void startTakePicture() {
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			camera.setParameters(params);
			camera.autoFocus(new AutoFocusListener(this));
			return;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (camera != null && previewEnabled) {
			camera.startPreview();
		}
	}

	// to open the correct camera
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		cameraId = findCameraID();
		cameraCount = Camera.getNumberOfCameras();
		cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);

		// These assignments are overridden below: the stored "front" flag, true by default, alone
		// picks camera 0 (true) or 1 (false) and rewrites savedCameraId to match.
		if (savedCameraId == 1) {
			cameraId = 1;
		} else if (savedCameraId == 0) {
			cameraId = 0;
		}

		boolean useCameraZero = prefs.getBoolean("front", true);
		if (useCameraZero) {
			cameraId = 0;
			savedCameraId = 0;
		} else {
			cameraId = 1;
			savedCameraId = 1;
		}
		// Preview is not started here; surfaceChanged starts it once the surface reports its size.
		camera = Camera.open(cameraId);

		try {
			camera.setPreviewDisplay(holder);
			parameters = camera.getParameters();
			camera.setDisplayOrientation(90);
			camera.setParameters(parameters);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// camera is set to null after release so the shared static field does not keep a released
		// camera.
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;

	}

	// take picture listener
	public void takePicture() {

		// Looks up the first camera found; the field cameraId keeps the open camera for the
		// switch.
		int cameraId = findCameraID();
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// Capture uses whichever camera is open, not the id looked up above.
		camera.takePicture(new ShutterListener(this),
				new RawPictureListener(this), new JpegPictureListener(
						this));
		Log.e("back", "backcam");
	}

	// to zoom
	int zoomLevel;
	int maxZoom;

	public void unzoom() {
		parameters = camera.getParameters();
		maxZoom = parameters.getMaxZoom();

		// zoomLevel steps down by one and stops at 0.
		if (zoomLevel > 0) {
			zoomLevel--;
			parameters.setZoom(zoomLevel);
			camera.setParameters(parameters);
		}
	}

	public void zoom() {
		parameters = camera.getParameters();
		maxZoom = parameters.getMaxZoom();

		// zoomLevel steps up by one and stops at maxZoom; with maxZoom 30 it climbs 0, 1, ... 30
		// and then stays. It is kept when the camera is switched.
		if (zoomLevel < maxZoom) {
			zoomLevel++;
			parameters.setZoom(zoomLevel);
			camera.setParameters(parameters);
		}
	}
}
