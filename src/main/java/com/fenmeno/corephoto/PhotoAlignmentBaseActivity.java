/*
 * Loads INTENT_FILE into a bitmap once. Each turn or flip press replaces the bitmap with a
 * transformed copy, so the steps add up: two turns give 180 degrees. Save writes the current
 * bitmap as a JPEG at quality 90 to a new time-named file and returns that file.
 */
package com.fenmeno.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.surface.util.ShaderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns INTENT_FILE in 90 degree steps and flips it; save returns a new JPEG as INTENT_FILE.
 */
public class PhotoAlignmentBaseActivity extends Activity {
	private Bitmap bitmap;
	private ImageView photoIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alignment);
		bitmap = ShaderUtil.decodeFile(((File) getIntent().getSerializableExtra("INTENT_FILE")).getAbsolutePath());
		photoIv = (ImageView) findViewById(R.id.align_iv);
		photoIv.setImageBitmap(bitmap);
	}

	public void onAlignClick(View v) {
		if (v.getId() == R.id.align_save_btn) {
			save();
			return;
		}
		Matrix matrix = new Matrix();
		if (v.getId() == R.id.align_turn_btn)
			matrix.postRotate(90);
		else
			matrix.postScale(-1, 1);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		photoIv.setImageBitmap(bitmap);
	}

	private void save() {
		File file = AppUtils.getInstantce().newPhotoFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e("PhotoAlignment", "save failed", e);
			// A failed write leaves the screen open and sets no result.
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("INTENT_FILE", file));
		finish();
	}
}
