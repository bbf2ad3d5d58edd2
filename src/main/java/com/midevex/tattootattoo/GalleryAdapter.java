/*
 * Supplies the tattoo strip for the gallery widgets. There is one 90dp square thumbnail per entry
 * of resourceIds, and the position serves as both item and id. The static fit method scales a
 * chosen tattoo so that its longer side is half the screen width.
 */
package com.midevex.tattootattoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

// Shows the tattoos; position n is resourceIds[n], the list that CameraSwitch and ImageClass use.
public final class GalleryAdapter extends BaseAdapter {
	static final int[] resourceIds = { R.drawable.tattoo1, R.drawable.tattoo2,
			R.drawable.tattoo3, R.drawable.tattoo4 };

	private final Context context;

	public GalleryAdapter(Context context) {
		this.context = context;
	}

	// A chosen tattoo is fitted into half the screen's width, keeping its proportions.
	static Bitmap fit(Context context, Bitmap bitmap) {
		// On a 1080-pixel-wide screen, side is 540. A 300x600 tattoo gets scale min(1.8, 0.9) =
		// 0.9 and becomes 270x540. Smaller tattoos are enlarged the same way, and the proportions
		// are always kept.
		float side = context.getResources().getDisplayMetrics().widthPixels / 2f;
		float scale = Math.min(side / bitmap.getWidth(), side / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	@Override
	public final int getCount() {
		return resourceIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call, sized from the drawable at
		// resourceIds[position].
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(resourceIds[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// 90dp is turned into pixels by the display density, so a density of 2 gives 180 pixels on
		// each side.
		int size = (int) (90 * context.getResources().getDisplayMetrics().density);
		imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
		return imageView;
	}
}
