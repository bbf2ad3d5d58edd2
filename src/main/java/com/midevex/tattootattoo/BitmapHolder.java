package com.midevex.tattootattoo;

import android.graphics.Bitmap;

/**
 * Static fields share bitmaps between screens and keep them until overwritten.
 */
public final class BitmapHolder {
	
	// Class that holds bitmaps so they can be passed around.
	
	public static Bitmap cameraBitmap;	
	public static Bitmap imageBitmap;
	public static Bitmap overlayBitmap;
} 

// END ---------- end BitmapHolder class
