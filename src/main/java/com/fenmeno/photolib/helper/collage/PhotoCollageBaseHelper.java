/*
 * Uses the collage editor unchanged; this gives the grid collage its own class.
 */
package com.fenmeno.photolib.helper.collage;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;

/**
 * The grid collage.
 */
public class PhotoCollageBaseHelper extends CollageEditorBaseHelper {
	public PhotoCollageBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
	}
}
