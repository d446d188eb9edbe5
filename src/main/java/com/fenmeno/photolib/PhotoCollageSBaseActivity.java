/*
 * Collage editor used for curve layouts. It supplies PhotoCollageSBaseHelper and opens the
 * multi-photo picker for more images.
 */
package com.fenmeno.photolib;

import android.content.Intent;

import com.fenmeno.photolib.helper.collage.PhotoCollageSBaseHelper;

public class PhotoCollageSBaseActivity extends com.fenmeno.corephoto.PhotoCollageSBaseActivity {

	@Override
	protected void createHelper() {
		helper = new PhotoCollageSBaseHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void pickMultiplePhotos(int maxNumOfSelected) {
		// It uses the same picker action, maximum extra and request code 2002 as
		// PhotoCollageBaseActivity.
		Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
		intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNumOfSelected);
		startActivityForResult(intent, 2002);
	}
}
