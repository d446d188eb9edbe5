/*
 * Points the shared camera helper's gallery and settings hooks at this library's activities: a
 * captured file goes to GalleryActivity as the Serializable extra INTENT_FILE, and the settings
 * button opens CameraSettingsActivity.
 */
package com.fenmeno.photolib.helper;

import android.content.Intent;

import com.fenmeno.corephoto.CameraBaseActivity;
import com.fenmeno.photolib.CameraSettingsActivity;
import com.fenmeno.photolib.GalleryActivity;

import java.io.File;

/**
 * The camera opening photolib's gallery and camera settings.
 */
public class CameraBaseHelper extends com.fenmeno.corephoto.helper.CameraBaseHelper {
	public CameraBaseHelper(CameraBaseActivity activity) {
		super(activity);
	}

	@Override
	protected void goGallery(File file) {
		activity.startActivity(new Intent(activity, GalleryActivity.class).putExtra("INTENT_FILE", file));
	}

	@Override
	protected void goCameraSettings() {
		activity.startActivity(new Intent(activity, CameraSettingsActivity.class));
	}
}
