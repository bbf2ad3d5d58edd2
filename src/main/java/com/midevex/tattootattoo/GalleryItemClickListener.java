package com.midevex.tattootattoo;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
    final CameraSwitch activity;

	GalleryItemClickListener(CameraSwitch activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	
		// position indexes resourceIds, so the gallery must list images in the same order.
		activity.selectedBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.resourceIds[position]);
		// The view then shows BitmapHolder.overlayBitmap rather than selectedBitmap.
		activity.scaling(activity.selectedBitmap);
		activity.imageView.setVisibility(View.VISIBLE);
		//---Set the overlay (selected image) as the image of the image view-----
		activity.imageView.setImageBitmap(BitmapHolder.overlayBitmap);
		
		//hide the gallery
		activity.galleryView.setVisibility(View.INVISIBLE);
		
	}

} // END ---------- end GalleryItemClickListener class ----------
