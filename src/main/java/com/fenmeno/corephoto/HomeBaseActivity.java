/*
 * Routes the home screen's buttons. Most of them open screens that subclasses name. The mirror and
 * shape buttons first pick one photo in MultiPhotoPickerActivity under request 100. curEditorType
 * records which of the two asked, so that subclasses can choose the editor when the result
 * arrives. goCollageEditor turns picked paths into files, a grid layout and a new output file for
 * a collage screen.
 */
package com.fenmeno.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.TemplateGenerator;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;

import java.io.File;
import java.util.List;

/** The home screen; subclasses choose the screens each button opens. */
public abstract class HomeBaseActivity extends Activity {
	protected int curEditorType;
	protected boolean doubleBackToExitPressedOnce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}

	public void onHomeClick(View v) {
		switch (v.getId()) {
		case R.id.home_camera_btn: goCamera(); break;
		case R.id.home_gallery_btn: goLocal(); break;
		case R.id.home_templates_btn: goTemplates(); break;
		case R.id.home_mirror_btn: pickPhoto(101); break;
		case R.id.home_shape_btn: pickPhoto(102); break;
		case R.id.home_collage_btn: pickMultiplePhotos(); break;
		case R.id.home_collage_camera_btn: goCollageCamera(); break;
		case R.id.home_shape_camera_btn: goShapeCamera(); break;
		}
	}

	private void pickPhoto(int editorType) {
		curEditorType = editorType;
		// ACTION_PICK makes the picker return right after a single tap, with one path.
		startActivityForResult(new Intent(this, MultiPhotoPickerActivity.class).setAction(Intent.ACTION_PICK), 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the first path is used. A cancelled pick fails the resultCode test, so data is
		// never read in that case.
		if (requestCode == 100 && resultCode == RESULT_OK)
			goEditorActivity(new File(data.getStringArrayExtra("INTENT_PATHS")[0]));
	}

	protected abstract void goCamera();

	protected abstract void goLocal();

	protected abstract void goTemplates();

	protected abstract void goCollageCamera();

	protected abstract void goShapeCamera();

	protected abstract void pickMultiplePhotos();

	/** Opens the editor chosen by curEditorType on the picked photo. */
	protected abstract void goEditorActivity(File file);

	protected void goEditorActivity(File file, Class<?> editorActivity) {
		startActivity(new Intent(this, editorActivity).putExtra("INTENT_FILE", file));
	}

	/** Opens the collage with the first grid that has a part for each path (else the last grid). */
	protected void goCollageEditor(String[] paths, Class<?> collageActivity) {
		File[] files = new File[paths.length];
		for (int i = 0; i < paths.length; i++)
			files[i] = new File(paths[i]);
		List<IOperation> grids = TemplateGenerator.loadAllGrids();
		// The last grid is the fallback when no grid has enough parts. The loop takes the first
		// grid that fits, so list order decides: with 3 paths and grids of 1, 2, 4 and 3 parts,
		// the 4-part grid wins.
		ILayout layout = (ILayout) grids.get(grids.size() - 1);
		for (IOperation op : grids)
			if (((ILayout) op).getPartCount() >= paths.length) {
				layout = (ILayout) op;
				break;
			}
		Intent intent = new Intent(this, collageActivity);
		intent.putExtra("INTENT_FILES", files);
		// The collage's output file is named now, by time stamp, before the editor opens.
		intent.putExtra("INTENT_FILE", AppUtils.getInstantce().newPhotoFile());
		intent.putExtra("INTENT_TEMPLATE_INDEX", layout.getIndex());
		startActivity(intent);
	}
}
