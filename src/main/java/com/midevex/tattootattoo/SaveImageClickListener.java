/*
 * Captures the composed view's drawing cache as a bitmap and writes it at JPEG quality 100 to a
 * timestamped file in ImageClass.storageDir. It then adds that file to the gallery. The path is
 * kept in the static ImageClass.imageFile.
 */
package com.midevex.tattootattoo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveImageClickListener implements View.OnClickListener {
    final ImageClass imageClass;

	SaveImageClickListener(ImageClass imageClass) {
		this.imageClass = imageClass;
	}

	public final void onClick(View view) {
	    imageClass.imageView.setImageBitmap(BitmapHolder.imageBitmap);
		  
		  imageClass.captureView.getRootView();
		  // save the bitmap to a file
		  imageClass.captureView.setDrawingCacheEnabled(true);
		  imageClass.captureView.buildDrawingCache();
		  Bitmap bitmap = imageClass.captureView.getDrawingCache();
		  // save image into gallery 
		  ImageClass.imageFile = new File(ImageClass.storageDir.getAbsolutePath(), "TempImage.jpg");
		  ImageClass.imageFile = new File(ImageClass.storageDir.getAbsolutePath(), System.currentTimeMillis() + "tattoo.jpg");
		  // If createNewFile fails it is only logged; FileOutputStream below creates the file
		  // itself.
		  if (!ImageClass.imageFile.exists()) {
				try {
					ImageClass.imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
		  }
			
		  try {
			  FileOutputStream out = new FileOutputStream(ImageClass.imageFile);
			  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			  out.close();
			  Toast.makeText(imageClass.getApplicationContext(), "image saved", 
			    Toast.LENGTH_LONG).show();
		  } catch (IOException e) { 
			  e.printStackTrace(); 
			  Toast.makeText(imageClass.getApplicationContext(), 
			    "image not saved", Toast.LENGTH_SHORT).show();
			  // Returning here skips the gallery step, so only a fully written file is registered.
			  return;
		  }
		  
		  ImageClass.addImageToGallery(imageClass, ImageClass.imageFile);

	}

} // END ---------- end SaveImageClickListener class
