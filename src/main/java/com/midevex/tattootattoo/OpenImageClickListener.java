/*
 * On a grid item click, starts ViewImage with the full path and name arrays, plus the tapped
 * position as an index into those arrays.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class OpenImageClickListener implements AdapterView.OnItemClickListener {
    final SdcardImages images;

	OpenImageClickListener(SdcardImages images) {
		this.images = images;
	}

	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(images, ViewImage.class);
		intent.putExtra("filepath", SdcardImages.imagePaths);
		intent.putExtra("filename", images.imageNames);
		intent.putExtra("position", position);
		images.startActivity(intent);
		} 
	}
