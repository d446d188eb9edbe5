/*
 * Home screen built on the corephoto one. It maps each menu action to this app's activities and
 * uses request code 101 for camera screens and 103 for the multi-photo picker. onActivityResult
 * handles picker results, which it sends to one of two collage editors. Back has to be pressed
 * twice within two seconds to leave. The doubleBackToExitPressedOnce flag, armed by the first
 * press and cleared by a Handler, carries state between the two presses.
 */
package com.fenmeno.photolib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class HomeBaseActivity extends com.fenmeno.corephoto.HomeBaseActivity {

	private String TAG = HomeBaseActivity.class.getSimpleName();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are dropped here and never reach the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Code 103 matches the request that pickMultiplePhotos sends. The free-collage flag
			// chooses PhotoCollageFBaseActivity through super.goCollageEditor, because this
			// class's own override always replaces the target with PhotoCollageBaseActivity.
			case 103:
				String[] paths = data.getStringArrayExtra("INTENT_PATHS");
				boolean isForFreeCollage = data.getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false);
				if(isForFreeCollage){
					super.goCollageEditor(paths, PhotoCollageFBaseActivity.class);
				}else{
					goCollageEditor(paths, PhotoCollageBaseActivity.class);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// The second press within the window exits through the normal back handling. The first
		// press only arms the flag and shows a centered toast.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Toast toast = Toast.makeText(this, R.string.str_twice_to_exit, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		// The Handler clears the flag 2000 ms later, so a press after that starts the cycle again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	@Override
	protected void goCollageCamera() {
		Intent intent = new Intent(this, CameraCollageActivity.class);
		startActivityForResult(intent, 101);
	}

	@Override
	protected void goShapeCamera() {
		Intent intent = new Intent(this, CameraShapeActivity.class);
		startActivityForResult(intent, 101);
	}
	
	@Override
	protected void goEditorActivity(File file) {
		Class<?> destClass;
		// Editor type 101 opens PhotoEditorBaseActivity. Type 102, and any other value, opens
		// PhotoShapeBaseActivity.
		switch (curEditorType) {
		case 101:
			destClass = PhotoEditorBaseActivity.class;
			break;
		case 102:
			destClass = PhotoShapeBaseActivity.class;
			break;
		default:
			destClass = PhotoShapeBaseActivity.class;
			break;
		}
		goEditorActivity(file, destClass);
	}

	@Override
	protected void pickMultiplePhotos() {
		Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
		intent.setAction("ACTION_MULTIPLE_PICK");
		startActivityForResult(intent, 103);
	}
	
	@Override
	protected void goCollageEditor(String[] paths, Class<?> collageActivity) {
		// The collageActivity argument is ignored, so every call through this override ends in
		// PhotoCollageBaseActivity.
		super.goCollageEditor(paths, PhotoCollageBaseActivity.class);
	}
	
	@Override
	protected void goTemplates(){
		Intent intent = new Intent(this, TemplateActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void goCamera(){
		Intent intent = new Intent(this, CameraBaseActivity.class);
		startActivityForResult(intent, 101);
	}
	
	@Override
	protected void goLocal(){
		Intent intent = new Intent(this, GalleryActivity.class);
		startActivity(intent);
	}
}
