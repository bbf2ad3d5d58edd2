/*
 * Renders the composed view into a bitmap, saves it as a JPEG in ImageClass.storageDir, registers
 * it with the gallery and then offers it through a share chooser. The file path goes into the
 * static ImageClass.imageFile, which later steps read. A failed write shows a toast and returns
 * before the gallery and share steps.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveAndShareClickListener implements View.OnClickListener {
    final ImageClass imageClass;

	SaveAndShareClickListener(ImageClass imageClass) {
		this.imageClass = imageClass;
	}

	public final void onClick(View v) {
	    // Sets BitmapHolder.imageBitmap on the image view before the capture view is drawn into
	    // its cache.
	    imageClass.imageView.setImageBitmap(BitmapHolder.imageBitmap);
		  
		  imageClass.captureView.getRootView();    
		  // save the bitmap to a file
		  imageClass.captureView.setDrawingCacheEnabled(true);
		  imageClass.captureView.buildDrawingCache();
		  Bitmap bitmap = imageClass.captureView.getDrawingCache();
		  ImageClass.imageFile = new File(ImageClass.storageDir.getAbsolutePath(), "TempImage.jpg");
		  // A millisecond timestamp prefix gives each save its own name, such as 123456tattoo.jpg.
		  ImageClass.imageFile = new File(ImageClass.storageDir.getAbsolutePath(), System.currentTimeMillis() + "tattoo.jpg");
		  if (! ImageClass.imageFile.exists()) {
			  try {
				  ImageClass.imageFile.createNewFile();
			  } catch (IOException e) {
				  e.printStackTrace();
			  }  
		  }
			
		  try {
			  FileOutputStream out = new FileOutputStream(ImageClass.imageFile);
			  // Quality 100 is the highest JPEG setting.
			  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			  out.close();
			  Toast.makeText(imageClass.getApplicationContext(), "share image", 
			    Toast.LENGTH_LONG).show();
		  } catch (IOException e) { 
			  e.printStackTrace(); 
			  Toast.makeText(imageClass.getApplicationContext(), 
			    "image not saved", Toast.LENGTH_SHORT).show();
			  return;
		  }
		  ImageClass.addImageToGallery(imageClass, ImageClass.imageFile);
		  
		  //----- Share Image ------------
		  
		  Intent imageShare =  new Intent(Intent.ACTION_SEND);
		  imageShare.setType("image/*");
		  try
		  {  
		    // Any exception while attaching the file Uri or starting the chooser shows a toast
		    // instead.
		    imageShare.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(ImageClass.imageFile));
		    imageClass.startActivity(Intent.createChooser(imageShare, "Share via"));
		    imageShare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		  }
		  catch(Exception e)
		  {
			  Toast.makeText(imageClass.getApplicationContext(), 
			    "image not saved", Toast.LENGTH_SHORT).show();
		  }

	}

} // END ---------- end SaveAndShareClickListener class
