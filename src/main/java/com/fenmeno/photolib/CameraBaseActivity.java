/*
 * Plugs CameraBaseHelper into the shared corephoto camera screen by overriding createHelper.
 * onDestroy simply defers to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.CameraBaseHelper;

public class CameraBaseActivity extends com.fenmeno.corephoto.CameraBaseActivity {

	@Override
	protected void createHelper() {
		helper = new CameraBaseHelper(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
