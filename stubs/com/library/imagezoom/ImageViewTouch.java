package com.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the image-zoom library's touch view: it shows the image as ImageViewTouchBase fits
 * it, with no zoom gestures.
 */
public class ImageViewTouch extends ImageViewTouchBase {

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
