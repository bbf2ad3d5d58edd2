/*
 * On click, closes the activity's dialog but leaves the activity running, unlike
 * DismissAndFinishListener.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
	}

} // END ---------- end DismissDialogListener class
