package com.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the image-zoom library's base view, which is not served by any registry: a plain
 * ImageView whose display type chooses how the image fits the view.
 */
public class ImageViewTouchBase extends ImageView {

	public enum DisplayType {
		NONE, FIT_TO_SCREEN
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayType(DisplayType type) {
		setScaleType(type == DisplayType.FIT_TO_SCREEN ? ScaleType.FIT_CENTER : ScaleType.CENTER);
	}
}
