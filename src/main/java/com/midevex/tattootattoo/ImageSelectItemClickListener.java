package com.midevex.tattootattoo;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

final class ImageSelectItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageClass imageClass;

	ImageSelectItemClickListener(ImageClass imageClass) {
		this.imageClass = imageClass;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	
		// position indexes resourceIds, so the gallery must list images in the same order.
		imageClass.selectedBitmap = BitmapFactory.decodeResource(imageClass.getResources(), imageClass.resourceIds[position]);      //Scaling image to fit image view
		// The view shows BitmapHolder.imageBitmap, not selectedBitmap.
		imageClass.scaling(imageClass.selectedBitmap);
		imageClass.imageView.setVisibility(View.VISIBLE);
				//---Set the overlay(selected image) as the image of the image view-----
		imageClass.imageView.setImageBitmap(BitmapHolder.imageBitmap);
		
		//set visibility of buttons
		imageClass.controls.setVisibility(View.VISIBLE);
		// Once a choice is made, the controls appear and the gallery hides.
		imageClass.galleryView.setVisibility(View.INVISIBLE);
		
	}

}
