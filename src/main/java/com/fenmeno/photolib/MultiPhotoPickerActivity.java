package com.fenmeno.photolib;

/**
 * This adds nothing of its own. onDestroy only defers to super.
 */
public class MultiPhotoPickerActivity extends com.fenmeno.corephoto.MultiPhotoPickerActivity {

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
