/*
 * Drives the multi-photo picker in its three modes: single pick, multi pick confirmed with an OK
 * button, and multi pick ending in a collage or free-collage button. The start helper seeds a DCIM
 * subfolder and opens the picker with a limit of two. The tap helper returns the path of the
 * tapped cell, and the done helper reads the path array the picker returns.
 */
package com.fenmeno.corephoto;

import static android.os.Environment.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoPickerActivityTest {
	Activity p;
	GridView gv;

	@After
	public void tearDown() {
		// ImageLoader is a process-wide singleton, so it is torn down after each test to let the
		// next activity initialize it again.
		ImageLoader.getInstance().destroy();
	}

	void start(String action) throws Exception {
		File d = new File(getExternalStoragePublicDirectory(DIRECTORY_DCIM), "t/s");
		d.mkdirs();
		// Of these four files the grid must end up with three, so the text file is left out while
		// the upper-case extension and the jpeg in the nested folder count.
		for (String n : new String[] { "a.jpg", "b.PNG", "c.txt", "s/d.jpeg" })
			new File(d.getParentFile(), n).createNewFile();
		p = Robolectric.buildActivity(com.fenmeno.photolib.MultiPhotoPickerActivity.class,
				new Intent(action).putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2)).setup().get();
		gv = (GridView) p.findViewById(R.id.picker_gv);
		assertEquals(3, gv.getCount());
	}

	String tap(int i) {
		// A real item view is built and passed so the click handler gets a view, not null.
		gv.performItemClick(gv.getAdapter().getView(i, null, gv), i, i);
		return (String) gv.getItemAtPosition(i);
	}

	String[] done(int btn) {
		// Zero means press no button, for the single-pick mode, which finishes on the first tap.
		if (btn != 0)
			p.findViewById(btn).performClick();
		assertTrue(p.isFinishing());
		Intent r = shadowOf(p).getResultIntent();
		return r == null ? null : r.getStringArrayExtra("INTENT_PATHS");
	}

	@Test
	public void threeModes() throws Exception {
		start(Intent.ACTION_PICK);
		assertArrayEquals(new String[] { tap(1) }, done(0));
		start("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		String[] w = { tap(0), tap(1) };
		// A third pick goes past the limit of two, so the result still holds only the first two
		// taps, in tap order.
		tap(2);
		assertArrayEquals(w, done(R.id.picker_ok_btn));
		start("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		assertNull(done(R.id.picker_ok_btn));
		for (int free = 0; free < 2; free++) {
			start("ACTION_MULTIPLE_PICK");
			String[] v = { tap(2), tap(0) };
			tap(1);
			// Tapping item 1 twice must leave the result unchanged, so it holds only items 2 and 0
			// in tap order.
			tap(1);
			assertArrayEquals(v, done(free == 1 ? R.id.picker_free_btn : R.id.picker_collage_btn));
			// Only the free button sets this flag; the collage button finishes with it false.
			assertEquals(free == 1, shadowOf(p).getResultIntent().getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false));
		}
	}
}
