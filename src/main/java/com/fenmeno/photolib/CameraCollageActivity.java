/*
 * Gives the corephoto collage camera screen a CameraCollageHelper through createHelper. Cleanup on
 * destroy is left to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.CameraCollageHelper;

public class CameraCollageActivity extends com.fenmeno.corephoto.CameraCollageActivity {

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void createHelper() {
		helper = new CameraCollageHelper(this);
	}
}
