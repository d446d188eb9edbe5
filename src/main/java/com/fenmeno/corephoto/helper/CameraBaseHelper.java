/*
 * Wires the camera screen's buttons to the surface. Effect and frame choices reach the surface
 * through updateOperations, which onCreate calls once so the preview starts with the first effect
 * and frame. Capture writes to a new time-named file at the saved picture width. When the surface
 * calls back, onCaptured runs goGallery, which shows a toast with the path; subclasses can
 * override either step.
 */
package com.fenmeno.corephoto.helper;

import android.content.Intent;
import android.widget.Toast;

import com.fenmeno.corephoto.CameraBaseActivity;
import com.fenmeno.corephoto.CameraSettingsActivity;
import com.fenmeno.corephoto.R;
import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.CfManager;

import java.io.File;

/**
 * The camera's buttons: capture, switch camera, effect list (type 1), frame list (type 2) and
 * settings.
 */
public class CameraBaseHelper extends BaseHelper<CameraBaseActivity> {
	public CameraBaseHelper(CameraBaseActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		activity.findViewById(R.id.camera_bar).setBackgroundResource(getMenuBgColor());
		updateOperations();
	}

	/** The colour resource of the button bar. */
	protected int getMenuBgColor() {
		return R.color.camera_color;
	}

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.camera_capture_btn)
			capture();
		else if (id == R.id.camera_switch_btn)
			activity.getSurfaceView().switchCamera();
		else if (id == R.id.camera_effect_btn)
			showList(effects, curEffect, 1);
		else if (id == R.id.camera_frame_btn)
			showList(frames, curFrame, 2);
		else if (id == R.id.camera_settings_btn)
			goCameraSettings();
	}

	@Override
	public void updateOperations() {
		// Also runs after each list choice, through onOperationClick in the base helper.
		activity.getSurfaceView().setOperation(curEffect, curFrame);
	}

	/** Saves what the operations draw, PREF_PICTURE_SIZE px wide, as a new photo. */
	protected void capture() {
		final File file = AppUtils.getInstantce().newPhotoFile();
		// The width defaults to 1024 when no size was saved, the same default the settings screen
		// shows.
		activity.getSurfaceView().capture(file, CfManager.getInstantce().getPrefValue("PREF_PICTURE_SIZE", 1024), () -> onCaptured(file));
	}

	protected void onCaptured(File file) {
		goGallery(file);
	}

	protected void goGallery(File file) {
		Toast.makeText(activity, activity.getString(R.string.str_saved, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
	}

	protected void goCameraSettings() {
		activity.startActivity(new Intent(activity, CameraSettingsActivity.class));
	}
}
