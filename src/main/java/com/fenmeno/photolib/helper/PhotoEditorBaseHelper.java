/*
 * Runs the single-photo editor. onCreate puts an EditorBaseGLSV into surface_fl; once its GL
 * surface exists, onSurfaceCreated loads INTENT_FILE and applies the current effect and frame. A
 * menu click either opens an operation list through the base helper or, for the text and
 * resolution commands, opens a dialog. The changed flag tracks unsaved edits so that back asks
 * before leaving. Subclasses override createSurfaceView, loadMenus, getOutputFile and
 * updateOperations to change the surface, the menus and the target file.
 */
package com.fenmeno.photolib.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fenmeno.corephoto.helper.BaseHelper;
import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.surface.EditorBaseGLSV;
import com.fenmeno.corephoto.surface.listener.GLSVListener;
import com.fenmeno.corephoto.surface.operation.menu.IMenu;
import com.fenmeno.corephoto.surface.operation.menu.Menu;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.overlay.Overlay;
import com.fenmeno.corephoto.view.AppAlertDialog;
import com.fenmeno.photolib.MultiPhotoPickerActivity;
import com.fenmeno.photolib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The photo editor: opens INTENT_FILE in the surface, runs the menus and the action bar, and saves
 * what the operations draw.
 */
public class PhotoEditorBaseHelper extends BaseHelper<EditorBaseActivityHolder> implements GLSVListener {
	private static final int REQUEST_CHANGE = 104;
	/**
	 * Kept as strings so the dialog can list them; the picked one is parsed into a pixel size.
	 */
	protected static final String[] RESOLUTIONS = { "640", "1024", "1600", "2048" };
	protected EditorBaseGLSV surfaceView;
	/**
	 * Used until another resolution is picked; save passes it to the surface.
	 */
	protected int outputSize = 1024;
	/**
	 * Set by operation picks, added text and a replaced photo; cleared by onSaved.
	 */
	protected boolean changed;

	public PhotoEditorBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		createSurfaceView(new EditorBaseGLSV(activity, this));
	}

	/**
	 * A subclass may pass a different surface; whichever one is stored here is what every later
	 * call uses.
	 */
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		this.surfaceView = surfaceView;
		((FrameLayout) activity.findViewById(R.id.surface_fl)).addView(surfaceView);
	}

	@Override
	protected List<IOperation> loadMenus() {
		List<IOperation> menus = new ArrayList<IOperation>();
		// The third argument is the menu command: 3 and 5 are handled in onMenuClick, and the
		// other commands go to the base helper.
		menus.add(new Menu("Effect", "thumbs/menus/menu_effect.png", 1));
		menus.add(new Menu("Frame", "thumbs/menus/menu_frame.png", 2));
		menus.add(new Menu("Text", "thumbs/menus/menu_text.png", 5));
		menus.add(new Menu("Reso", "thumbs/menus/menu_reso.png", 3));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		switch (((IMenu) menus.get(position)).getCmd()) {
		case 3:
			// Picking an item only sets outputSize for the next save; for example, item 2 gives
			// 1600.
			new AlertDialog.Builder(activity).setTitle(R.string.str_reso_title).setItems(RESOLUTIONS, (dialog, which) -> outputSize = Integer.parseInt(RESOLUTIONS[which])).show();
			break;
		case 5:
			final EditText input = new EditText(activity);
			new AlertDialog.Builder(activity).setTitle(R.string.str_text_title).setView(input)
					.setPositiveButton(R.string.str_ok, (dialog, which) -> {
						// Empty text is ignored and does not mark the photo as changed.
						if (input.getText().length() > 0) {
							surfaceView.addText(input.getText().toString());
							changed = true;
						}
					}).setNegativeButton(R.string.str_cancel, null).show();
			break;
		default:
			super.onMenuClick(position);
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		// Any pick from a list counts as a change, even picking the current item again.
		changed = true;
		super.onOperationClick(position);
	}

	@Override
	public void updateOperations() {
		surfaceView.setOperation(curEffect, curFrame);
	}

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.action_back) {
			// The back action behaves like system back: when nothing consumes it, the activity
			// finishes.
			if (!onBackPressed())
				activity.finish();
		} else if (id == R.id.action_save) {
			save();
		} else if (id == R.id.action_random) {
			random();
		} else if (id == R.id.action_change) {
			Intent intent = new Intent(activity, MultiPhotoPickerActivity.class);
			intent.setAction(Intent.ACTION_PICK);
			activity.startActivityForResult(intent, REQUEST_CHANGE);
		}
	}

	/**
	 * Takes a random item from each list that a menu opens.
	 */
	protected void random() {
		Random random = new Random();
		for (int i = 0; i < menus.size(); i++) {
			int cmd = ((IMenu) menus.get(i)).getCmd();
			// The two dialog commands open no list, so there is nothing to pick from.
			if (cmd == 3 || cmd == 5)
				continue;
			// Closes any open list before the next menu opens its own, so the pick below applies
			// to the list just opened.
			dismissViewModal();
			onMenuClick(i);
			// Picks uniformly among that list's items; onOperationClick also marks the photo as
			// changed.
			onOperationClick(random.nextInt(curOps.size()));
		}
		dismissViewModal();
	}

	protected File getOutputFile() {
		return AppUtils.getInstantce().newPhotoFile();
	}

	protected void save() {
		// The output goes to a new photo file unless a subclass overrides getOutputFile.
		surfaceView.save(getOutputFile(), outputSize);
	}

	public void onSaved(File file) {
		changed = false;
		// If the caller started the editor with INTENT_DONE_TO_FINISH, it gets the saved file back
		// as the result; otherwise the editor stays open and shows the path.
		if (activity.getIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false)) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", file));
			activity.finish();
		} else {
			Toast.makeText(activity, activity.getString(R.string.str_saved, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CHANGE && resultCode == Activity.RESULT_OK) {
			// Only the first picked path is used.
			surfaceView.changeImage(new File(data.getStringArrayExtra("INTENT_PATHS")[0]));
			changed = true;
		}
	}

	@Override
	public boolean onBackPressed() {
		// If the base helper consumes back, nothing more is done here.
		if (super.onBackPressed())
			return true;
		// With no unsaved changes, returning false lets the caller finish at once.
		if (!changed)
			return false;
		// The dialog reports the pressed button in arg1 of this message; only the positive button
		// finishes the activity.
		Message response = new Handler(msg -> {
			if (msg.arg1 == DialogInterface.BUTTON_POSITIVE)
				activity.finish();
			return true;
		}).obtainMessage();
		new AppAlertDialog(activity, R.string.str_leave_title, R.string.str_leave_message, R.string.str_cancel, R.string.str_ok, response).show();
		// Returns true because the dialog now decides; the activity stays open for the moment.
		return true;
	}

	/**
	 * Shows INTENT_FILE and the current operations.
	 */
	public void onSurfaceCreated() {
		surfaceView.addOverlays((File) activity.getIntent().getSerializableExtra("INTENT_FILE"));
		// Applies the current effect and frame to the photo just added.
		updateOperations();
	}

	public void onOverlaySelect(Overlay overlay) {
	}
}
