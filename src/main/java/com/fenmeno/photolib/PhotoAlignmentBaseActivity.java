/*
 * Thin subclass of the corephoto alignment screen; onDestroy only calls super.
 */
package com.fenmeno.photolib;

public class PhotoAlignmentBaseActivity extends com.fenmeno.corephoto.PhotoAlignmentBaseActivity {

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
