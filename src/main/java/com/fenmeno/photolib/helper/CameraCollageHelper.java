/*
 * Counts captures toward the chosen grid. Each captured file is appended to shots, and the label
 * shows which part comes next. Once shots reaches the layout's part count, the collage editor is
 * started with the files, the layout index and a fresh output file, and the camera activity
 * finishes. Picking another layout from the r1 list clears the shots.
 */
package com.fenmeno.photolib.helper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenmeno.corephoto.CameraBaseActivity;
import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.TemplateGenerator;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.photolib.CollageEditorBaseActivity;
import com.fenmeno.photolib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The collage camera: each shot fills the next part of the chosen grid, and the last one opens the
 * collage editor on the shots.
 */
public class CameraCollageHelper extends CameraBaseHelper {
	private static final int OP_TYPE_LAYOUT = 6;
	protected List<IOperation> layouts = TemplateGenerator.loadAllGrids();
	/**
	 * The first grid is the default, so loadAllGrids must return at least one entry.
	 */
	protected ILayout curLayout = (ILayout) layouts.get(0);
	protected List<File> shots = new ArrayList<File>();
	private TextView partTv;

	public CameraCollageHelper(CameraBaseActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		partTv = (TextView) activity.findViewById(R.id.camera_part_tv);
		partTv.setVisibility(View.VISIBLE);
		showPart();
	}

	/** "next part/parts", e.g. 1/4. */
	private void showPart() {
		// With no shots and a 4-part grid the label reads "1/4"; after three shots it reads "4/4".
		partTv.setText((shots.size() + 1) + "/" + curLayout.getPartCount());
	}

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.camera_r1_btn)
			showList(layouts, curLayout, OP_TYPE_LAYOUT);
		else
			super.onBtnClick(id);
	}

	/** Another layout starts its shots over. */
	@Override
	protected void onOperationClick(int position) {
		if (curOpType == OP_TYPE_LAYOUT) {
			curLayout = (ILayout) curOps.get(position);
			// Shots taken for the previous grid are dropped, so the count starts over against the
			// new part count.
			shots.clear();
			showPart();
		}
		super.onOperationClick(position);
	}

	@Override
	protected void onCaptured(File file) {
		shots.add(file);
		// With 4 parts, captures 1 to 3 only update the label; the fourth falls through and starts
		// the editor.
		if (shots.size() < curLayout.getPartCount()) {
			showPart();
			return;
		}
		Intent intent = new Intent(activity, CollageEditorBaseActivity.class);
		intent.putExtra("INTENT_FILES", shots.toArray(new File[0]));
		intent.putExtra("INTENT_TEMPLATE_INDEX", curLayout.getIndex());
		// The editor gets a new file name to save into; the test checks that this file does not
		// exist yet.
		intent.putExtra("INTENT_FILE", AppUtils.getInstantce().newPhotoFile());
		activity.startActivity(intent);
		activity.finish();
	}
}
