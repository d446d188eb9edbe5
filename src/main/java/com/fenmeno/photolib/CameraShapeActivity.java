/*
 * Gives the corephoto shape camera screen a CameraShapeHelper through createHelper. Cleanup on
 * destroy is left to the superclass.
 */
package com.fenmeno.photolib;

import com.fenmeno.photolib.helper.CameraShapeHelper;

public class CameraShapeActivity extends com.fenmeno.corephoto.CameraShapeActivity {

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void createHelper() {
		helper = new CameraShapeHelper(this);
	}
}
