package com.fenmeno.photolib.helper.collage;

import android.app.Activity;
import android.content.Intent;

import com.fenmeno.corephoto.CollageEditorBaseActivity;
import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenmeno.corephoto.surface.CollageGLSV;
import com.fenmeno.corephoto.surface.EditorBaseGLSV;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.photolib.PhotoAlignmentBaseActivity;
import com.fenmeno.photolib.helper.PhotoEditorBaseHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The collage editor: the activity's layout for INTENT_TEMPLATE_INDEX filled with INTENT_FILES
 * (null = empty part), effect and frame menus, saved into INTENT_FILE. A tap on an empty part asks
 * for photos for the empty parts; a tap on a photo goes to goAlignment.
 */
public class CollageEditorBaseHelper extends PhotoEditorBaseHelper implements CollageGLSV.PartListener {
	protected static final int REQUEST_ALIGN = 105;
	protected ILayout layout;
	protected File[] files;
	private int alignPart;

	public CollageEditorBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
		layout = ((CollageEditorBaseActivity) activity).getLayout(activity.getIntent().getIntExtra("INTENT_TEMPLATE_INDEX", 0));
		files = (File[]) activity.getIntent().getSerializableExtra("INTENT_FILES");
		if (layout != null)
			files = Arrays.copyOf(files, layout.getPartCount());
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		super.createSurfaceView(new CollageGLSV(activity, this, layout));
	}

	@Override
	protected List<IOperation> loadMenus() {
		return super.loadMenus().subList(0, 2);
	}

	@Override
	protected File getOutputFile() {
		return (File) activity.getIntent().getSerializableExtra("INTENT_FILE");
	}

	@Override
	public void onSurfaceCreated() {
		((CollageGLSV) surfaceView).setFiles(files);
		updateOperations();
	}

	public void onPartClick(int part) {
		if (files[part] != null) {
			alignPart = part;
			goAlignment(files[part]);
			return;
		}
		int empty = 0;
		for (File file : files)
			if (file == null)
				empty++;
		((CollageEditorBaseActivity) activity).pickPhotos(empty);
	}

	/** Opens PhotoAlignmentBaseActivity on file; its result (INTENT_FILE) comes back under REQUEST_ALIGN. */
	protected void goAlignment(File file) {
		activity.startActivityForResult(new Intent(activity, PhotoAlignmentBaseActivity.class).putExtra("INTENT_FILE", file), REQUEST_ALIGN);
	}

	/**
	 * Picked paths (2002) fill the empty parts in order; an aligned photo takes its part's place.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == REQUEST_ALIGN) {
			files[alignPart] = (File) data.getSerializableExtra("INTENT_FILE");
		} else if (requestCode == 2002) {
			String[] paths = data.getStringArrayExtra("INTENT_PATHS");
			for (int i = 0, j = 0; i < files.length && j < paths.length; i++)
				if (files[i] == null)
					files[i] = new File(paths[j++]);
		} else {
			return;
		}
		changed = true;
		((CollageGLSV) surfaceView).setFiles(files);
	}
}
