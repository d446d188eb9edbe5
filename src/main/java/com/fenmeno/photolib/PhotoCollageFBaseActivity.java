/*
 * Gives the corephoto free-collage editor a PhotoCollageFBaseHelper through createHelper. Cleanup
 * on destroy is left to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends com.fenmeno.corephoto.PhotoCollageFBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoCollageFBaseHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
