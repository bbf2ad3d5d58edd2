package com.midevex.tattootattoo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter over image file paths. Each cell decodes its file downsampled toward 220x220.
 */
public final class ImageAdapter extends BaseAdapter {
    final SdcardImages images;
	private String[] filePaths;

	private Activity activity;
	private LayoutInflater inflater = null;
	
	public ImageAdapter(SdcardImages images, Activity act, String[] fpath, String[] fname) {
		super();
		this.images = images;
		this.activity = act;
		this.filePaths = fpath;
		inflater = (LayoutInflater)this.activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return filePaths.length;
	}

	@Override
	public final Object getItem(int position) {
		// Item and id are both just the position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused and only inflated when none is offered; it then gets the new
		// position's image.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.gridview_item, null);
		}
		ImageView img = (ImageView)convertView.findViewById(R.id.image);
		img.setImageBitmap(decodeSampledBitmapFromUri(filePaths[position], 220, 220));
				

		return convertView;
	}
	
	/**Provide calculateInSampleSize.
	 * 
	 * @param options The BitmapFactory.Options to get bitmap
	 * @param reqWidth request image width
	 * @param reqHeight request image height
	 * @return the size sampled
	 */
	public final int calculateInSampleSize(
		    BitmapFactory.Options options, int reqWidth, int reqHeight) {
		    // Raw height and width of image
		    final int height = options.outHeight;
		    final int width = options.outWidth;
		    // An image already within the requested size keeps 1, meaning full size.
		    int inSampleSize = 1;

		    // Sampling follows the shorter side. For example, 3000x2000 at 220x220 gives
		    // round(2000/220) = 9, which the decoder rounds down to a power of two, 8.
		    if (height > reqHeight || width > reqWidth) {
		        if (width > height) {
		            inSampleSize = Math.round((float)height / (float)reqHeight);
		        } else {
		            inSampleSize = Math.round((float)width / (float)reqWidth);
		        }
		    }
		    return inSampleSize;
		}
	
	/** Provide decodeSampledBitmapFromUri.
	 * 
	 * @param imgUri the Uri of image to be decode
	 * @param reqWidth request image width
	 * @param reqHeight request image height
	 * @return the decoded, downsampled bitmap
	 */
	public final Bitmap decodeSampledBitmapFromUri( String imgUri,
	        int reqWidth, int reqHeight) {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // The first pass reads only the dimensions and allocates no pixels.
	    options.inJustDecodeBounds = true;
	 
	    BitmapFactory.decodeFile(imgUri, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	 
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    // Returns null if the file cannot be decoded. A failed first pass leaves negative sizes,
	    // so the sample size stays 1.
	    return BitmapFactory.decodeFile(imgUri, options);
	}
	
}

//---------- END adapter class ----------
