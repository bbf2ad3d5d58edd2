/*
 * A click starts SdcardImages from the menu with a plain intent carrying no extras, which
 * MainMenuTest checks.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.view.View;

final class PhotosClickListener implements View.OnClickListener {
    final MainActivity activity;

	PhotosClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, SdcardImages.class);
		activity.startActivity(intent);
	}

} // END ---------- end PhotosClickListener class
