/*
 * Plain holder for one promoted app's name, link and icon bitmap; every field starts null and
 * changes only through its setter, without checks.
 */
package com.midevex.tattootattoo;

import android.graphics.Bitmap;

public final class AppInfo {
	private Bitmap image;
	private String appName;
	private String appUrl;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}
}
