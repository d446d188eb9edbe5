/*
 * Supplies a CollageEditorBaseHelper to the corephoto collage editor by overriding createHelper.
 * Everything else, including onDestroy, goes to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.collage.CollageEditorBaseHelper;

public class CollageEditorBaseActivity extends com.fenmeno.corephoto.CollageEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new CollageEditorBaseHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
