/*
 * On click, closes the activity's dialog first, then finishes the activity itself, so both go away
 * together.
 */
package com.midevex.tattootattoo;

import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
    final MainActivity activity;

	DismissAndFinishListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
		activity.finish();
	}

}
