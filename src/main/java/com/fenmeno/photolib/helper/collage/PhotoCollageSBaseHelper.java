package com.fenmeno.photolib.helper.collage;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;

/**
 * The curve collage (the activity gives curves).
 */
public class PhotoCollageSBaseHelper extends PhotoCollageBaseHelper {
	public PhotoCollageSBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
	}
}
