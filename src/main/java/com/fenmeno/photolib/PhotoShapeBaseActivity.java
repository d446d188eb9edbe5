/*
 * Supplies a PhotoShapeBaseHelper to the corephoto shape editor through createHelper. onDestroy
 * only defers to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.PhotoShapeBaseHelper;

public class PhotoShapeBaseActivity extends com.fenmeno.corephoto.PhotoShapeBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoShapeBaseHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
