/*
 * Supplies a PhotoEditorBaseHelper to the corephoto single-photo editor through createHelper.
 * onDestroy only defers to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.PhotoEditorBaseHelper;

public class PhotoEditorBaseActivity extends com.fenmeno.corephoto.PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoEditorBaseHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
