package com.fenmeno.photolib.helper.collage;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;

/**
 * The free collage; without a layout the surface lets the photos be dragged, scaled and turned.
 */
public class PhotoCollageFBaseHelper extends CollageEditorBaseHelper {
	public PhotoCollageFBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
	}
}
