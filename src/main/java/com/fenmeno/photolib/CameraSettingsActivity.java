/*
 * Thin subclass of the corephoto camera settings screen; onDestroy only calls super.
 */
package com.fenmeno.photolib;

public class CameraSettingsActivity extends com.fenmeno.corephoto.CameraSettingsActivity {

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
