package com.midevex.tattootattoo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class ShareImageClickListener implements View.OnClickListener {
    final Imageshare imageshare;

	ShareImageClickListener(Imageshare imageshare) {
		this.imageshare = imageshare;
	}

	public final void onClick(View v) {
		Intent imageShare =  new Intent(Intent.ACTION_SEND);
	
		  imageShare.setType("image/*");
		  try
		  {   
		    // Uri.fromFile gives a file: Uri for the path the receiving app is asked to read.
		    imageShare.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(imageshare.imageFile));
		    
		    imageshare.startActivity(Intent.createChooser(imageShare, "Share via"));
		    imageShare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		  }
		  catch(Exception e)
		  {
			  Toast.makeText(imageshare.getApplicationContext(), 
			    "image not saved", Toast.LENGTH_SHORT).show();
		  }
		  }

} // END ---------- end ShareImageClickListener class
