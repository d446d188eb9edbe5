package com.fenmeno.photolib.helper.collage;

import android.content.Intent;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenmeno.photolib.PhotoAlignmentBaseActivity;

import java.io.File;

/**
 * The grid collage: a tap on a photo opens PhotoAlignmentBaseActivity.
 */
public class PhotoCollageBaseHelper extends CollageEditorBaseHelper {
	public PhotoCollageBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
	}

	@Override
	protected void goAlignment(File file) {
		activity.startActivityForResult(new Intent(activity, PhotoAlignmentBaseActivity.class).putExtra("INTENT_FILE", file), REQUEST_ALIGN);
	}
}
