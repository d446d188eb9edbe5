/*
 * Photo viewer built on the corephoto one. Its two edit actions both send the current file, as a
 * single item and as a one-element array, with a done-to-finish flag, and both use request code 1.
 */
package com.fenmeno.photolib;

import android.content.ComponentName;
import android.content.Intent;

import com.fenmeno.corephoto.support.AppUtils;

import java.io.File;

public class PhotoActivity extends com.fenmeno.corephoto.PhotoActivity {

	@Override
	protected void editPhoto() {


		// The app's package name is looked up at run time so the mirror editor can be addressed by
		// class name within the same package.
		String pkName = AppUtils.getPackageInfo(this).packageName;

		Intent intent = new Intent();
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[] { file });

		// The target is named by string, so the compiler does not check that MirrorEditorActivity
		// exists.
		intent.setComponent(new ComponentName(pkName, pkName + ".MirrorEditorActivity"));

		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void shapeEditPhoto() {
		// Shape editing refers to the activity class directly, unlike editPhoto.
		Intent intent = new Intent(this, PhotoShapeBaseActivity.class);
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[] { file });
		startActivityForResult(intent, 1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
