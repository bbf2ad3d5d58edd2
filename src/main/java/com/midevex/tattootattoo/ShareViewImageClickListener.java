/*
 * Shares the file in image.imageFile through an ACTION_SEND chooser limited to image types; an
 * exception during that shows a short toast.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class ShareViewImageClickListener implements View.OnClickListener {
    final ViewImage image;

	ShareViewImageClickListener(ViewImage image) {
		this.image = image;
	}

	public final void onClick(View view) {
		Intent imageShare =  new Intent(Intent.ACTION_SEND);
		  imageShare.setType("image/*");
		  try
		  {  
			  // The stream extra carries a file: Uri built directly from the file's path.
			  imageShare.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(image.imageFile));
		    
		    image.startActivity(Intent.createChooser(imageShare, "Share via"));
		    imageShare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		  }
		  catch(Exception e)
		  {
			  Toast.makeText(image.getApplicationContext(), 
			    "image not saved", Toast.LENGTH_SHORT).show();
		  }
		  }
	

}
