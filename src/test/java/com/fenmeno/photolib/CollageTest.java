/*
 * Tests the grid, curve and free collage editors and the photo alignment screen, sharing the
 * editor helpers from MirrorEditorTest. The open helper passes a template index, a file array
 * whose null slots mark empty parts, and an output file out.jpg in the root folder. The surface
 * helper gives the collage view a 300 by 300 viewport. fillAndSave drives the path from tapping an
 * empty part through the multi-picker result to the alignment screen, then saves.
 */
package com.fenmeno.photolib;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.fenmeno.photoeditor.collagemaker.MirrorEditorTest.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.surface.CollageGLSV;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
	private Activity open(Class<? extends Activity> c, int index, File... files) {
		Intent in = new Intent().putExtra("INTENT_TEMPLATE_INDEX", index).putExtra("INTENT_FILES", files)
				.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), "out.jpg"));
		// The activity gets the template, the slots and the output file only through the intent.
		return Robolectric.buildActivity(c, in).setup().get();
	}

	private CollageGLSV surface(Activity a) {
		CollageGLSV s = (CollageGLSV) ((ViewGroup) a.findViewById(R.id.surface_fl)).getChildAt(0);
		// A square 300 by 300 size lets pixel taps map to layout fractions by dividing by 300.
		s.onSurfaceChanged(null, 300, 300);
		s.onSurfaceCreated(null, null);
		return s;
	}

	private static boolean touch(View s, int action, float x, float y) {
		// Returns whether the surface handled the event, which the free-collage test uses as a hit
		// test.
		return s.onTouchEvent(obtain(0, 0, action, x, y, 0));
	}

	private void save(Activity a) throws Exception {
		saveAndWait(a);
		assertTrue(((File) a.getIntent().getSerializableExtra("INTENT_FILE")).exists());
	}

	/** A tap at x, y on an empty part asks for max photos, which fill the empty parts; then x, y holds the first. */
	private void fillAndSave(Activity a, float x, float y, int max) throws Exception {
		CollageGLSV s = surface(a);
		// The first lift on an empty part opens the picker rather than the alignment screen.
		touch(s, ACTION_UP, x, y);
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(2002, r.requestCode);
		// The picker limit equals the number of empty parts, 2 for the grid test and 1 for the
		// curve test.
		assertEquals(max, r.intent.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
		String[] paths = new String[max];
		for (int i = 0; i < max; i++)
			paths[i] = photo("p" + i + ".jpg").getPath();
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", paths));
		// Once the parts are filled, the same tap opens alignment for the photo now in that part.
		touch(s, ACTION_UP, x, y);
		r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PhotoAlignmentBaseActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(paths[0], ((File) r.intent.getSerializableExtra("INTENT_FILE")).getPath());
		save(a);
	}

	@Test
	public void gridCollageFilledAndSaved() throws Exception {
		// Template 0 with two empty slots needs two photos; point 30, 150 is on the left edge,
		// halfway down.
		fillAndSave(open(PhotoCollageBaseActivity.class, 0, new File[2]), 30, 150, 2);
	}

	@Test
	public void curveCollageFilledAndSaved() throws Exception {
		// Point 30, 270 scales to 0.1, 0.9 of the 300 square, the point the template test finds in
		// part 1 of curve 1, which is the null slot. So one photo is requested.
		fillAndSave(open(PhotoCollageSBaseActivity.class, 1, photo("a.jpg"), null), 30, 270, 1);
	}

	@Test
	public void freeCollageDragsAndSaves() throws Exception {
		Activity a = open(PhotoCollageFBaseActivity.class, 0, photo("a.jpg"), photo("b.jpg"));
		CollageGLSV s = surface(a);
		save(a);
		// Before any drag the center is not handled, so no photo is at 150, 150.
		assertFalse(touch(s, ACTION_DOWN, 150, 150));
		touch(s, ACTION_DOWN, 50, 50);
		touch(s, ACTION_MOVE, 150, 150);
		touch(s, ACTION_UP, 150, 150);
		// After dragging from 50, 50 to 150, 150, the center is handled, so a photo was moved
		// there.
		assertTrue(touch(s, ACTION_DOWN, 150, 150));
	}

	@Test
	public void alignmentTurnsAndSaves() throws Exception {
		File f = photo("c.jpg");
		Activity a = Robolectric.buildActivity(PhotoAlignmentBaseActivity.class, new Intent().putExtra("INTENT_FILE", f)).setup().get();
		a.findViewById(R.id.align_turn_btn).performClick();
		// Turning the 40 by 30 photo swaps its sides, so the shown width becomes 30.
		assertEquals(30, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.align_iv)).getDrawable()).getBitmap().getWidth());
		a.findViewById(R.id.align_save_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		File out = (File) shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE");
		// Saving writes a new file and returns it instead of overwriting the input.
		assertTrue(out.exists() && !out.equals(f));
	}
}
