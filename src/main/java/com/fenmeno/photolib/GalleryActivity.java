/*
 * Gallery screen built on the corephoto one. It routes the camera button to the shape camera,
 * toggles an extra panel on resume, and opens PhotoActivity for a tapped item.
 */
package com.fenmeno.photolib;

import android.content.Intent;
import android.view.View;

public class GalleryActivity extends com.fenmeno.corephoto.GalleryActivity {

	public void onBtnClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_gallery_camera) {
			Intent intent = new Intent(this, CameraShapeActivity.class);
			startActivity(intent);
			// The gallery finishes once the camera opens, so Back does not return here.
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The check runs on every resume, so the panel follows changes to files. Null and empty
		// both count as no files and show the panel.
		if (files == null || files.size() == 0) {
			findViewById(R.id.adv2_ll).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.adv2_ll).setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void goPhotoActivity(int position) {
		Intent intent = new Intent(this, PhotoActivity.class);
		// The tapped index is handed to PhotoActivity under the INTENT_POSITION key.
		intent.putExtra("INTENT_POSITION", position);
		startActivity(intent);
	}
}
