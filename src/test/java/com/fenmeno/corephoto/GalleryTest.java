/*
 * Robolectric tests for the gallery grid and the full-screen photo viewer, which both list image
 * files from the app's root folder. The photo helper creates an empty file there and sets its
 * modification time, so each test controls the order the screens show. The gallery test checks
 * sort order, a panel that shows only while the folder is empty, and the activities started by a
 * grid tap and by the camera button. The viewer test checks that paging changes the current file
 * and that a result from the editor reloads the list while keeping the same file shown.
 */
package com.fenmeno.corephoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.fenmeno.corephoto.support.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	File photo(String name, long time) throws Exception {
		File f = new File(AppUtils.getInstantce().getRootFolder(), name);
		new FileOutputStream(f).close();
		// The timestamp is the only thing that orders the list, so tests pick values such as 1000
		// and 5000 rather than relying on creation order.
		f.setLastModified(time);
		return f;
	}

	@Test
	public void galleryListsNewestFirstAndOpensViewer() throws Exception {
		com.fenmeno.photolib.GalleryActivity a = Robolectric.buildActivity(com.fenmeno.photolib.GalleryActivity.class).setup().get();
		// Nothing has been written to the folder yet, so this panel is expected to be visible.
		assertEquals(View.VISIBLE, a.findViewById(R.id.adv2_ll).getVisibility());
		// b and c share the time 5000, and the assertion below expects c before b when times are
		// equal.
		File old = photo("a.jpg", 1000), b = photo("b.jpg", 5000), c = photo("c.jpg", 5000);
		// This png is the newest file but must not appear in the list, so only the jpg files are
		// counted.
		photo("x.png", 9000);
		// A new activity is built because the file list is read when the screen is created.
		a = Robolectric.buildActivity(com.fenmeno.photolib.GalleryActivity.class).setup().get();
		assertEquals(Arrays.asList(c, b, old), a.files);
		assertEquals(View.GONE, a.findViewById(R.id.adv2_ll).getVisibility());
		((GridView) a.findViewById(R.id.gallery_gv)).performItemClick(null, 2, 2);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(com.fenmeno.photolib.PhotoActivity.class.getName(), i.getComponent().getClassName());
		// The viewer receives the tapped grid position, not a file.
		assertEquals(2, i.getIntExtra("INTENT_POSITION", -1));
		a.findViewById(R.id.btn_gallery_camera).performClick();
		assertEquals(com.fenmeno.photolib.CameraShapeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The gallery closes itself after starting the camera screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void viewerSwipesAndEdits() throws Exception {
		// Newest first, the list is c, b, a, so position 1 below is b and page 2 is a.
		File a = photo("a.jpg", 1000), b = photo("b.jpg", 2000), c = photo("c.jpg", 3000);
		Intent in = new Intent().putExtra("INTENT_POSITION", 1);
		com.fenmeno.photolib.PhotoActivity p = Robolectric.buildActivity(com.fenmeno.photolib.PhotoActivity.class, in).setup().get();
		assertEquals(b, p.file);
		((ViewPager) p.findViewById(R.id.photo_vp)).setCurrentItem(2);
		assertEquals(a, p.file);
		p.findViewById(R.id.photo_edit_btn).performClick();
		Intent e = shadowOf(p).getNextStartedActivityForResult().intent;
		// The editor is named by package plus class name, not by a class reference.
		assertEquals(p.getPackageName() + ".MirrorEditorActivity", e.getComponent().getClassName());
		assertEquals(a, e.getSerializableExtra("INTENT_FILE"));
		assertTrue(e.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
		// A newer file is added before the result comes back, so the reloaded list becomes d, c,
		// b, a.
		photo("d.jpg", 4000);
		shadowOf(p).receiveResult(e, Activity.RESULT_OK, null);
		assertEquals(a, p.file);
		// After the reload the same file a is shown, now at index 3 because d came in ahead of it.
		assertEquals(3, ((ViewPager) p.findViewById(R.id.photo_vp)).getCurrentItem());
	}
}
