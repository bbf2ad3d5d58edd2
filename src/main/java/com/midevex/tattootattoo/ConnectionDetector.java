package com.midevex.tattootattoo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Tells whether the phone has a connected network, from the system's connectivity service.
public final class ConnectionDetector {
	private final Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	/**
	 * Returns false when there is no connectivity service or no active network, and while a
	 * network is only connecting.
	 */
	public final boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity == null ? null : connectivity
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
