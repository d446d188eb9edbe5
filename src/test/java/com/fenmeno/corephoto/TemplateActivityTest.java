/*
 * Tests the template chooser and the collage layouts behind it. The tab helper builds the activity
 * once, then looks up a pager page fragment by the tag FragmentPagerAdapter gives it and returns
 * that page's grid. Tab 0 lists curve layouts and tab 1 lists grid layouts. Tapping an item opens
 * a collage editor with an output file in the root folder and an empty file array sized to the
 * layout. The last test checks getPartAt at chosen points and then checks, for every layout, that
 * sampling the unit square reaches every part.
 */
package com.fenmeno.corephoto;

import static com.fenmeno.corephoto.support.TemplateGenerator.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.photolib.PhotoCollageBaseActivity;
import com.fenmeno.photolib.PhotoCollageSBaseActivity;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {
	private TemplateActivity a;

	/**
	 * The tag format is android:switcher:<pager id>:<page index>, so i is the page position.
	 */
	private GridView tab(int i) {
		if (a == null)
			a = Robolectric.buildActivity(com.fenmeno.photolib.TemplateActivity.class).setup().get();
		return (GridView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.template_vp + ":" + i)
				.getView().findViewById(R.id.ops_gv);
	}

	/**
	 * Every tap uses item 1, so each test's intent refers to template index 1 of the chosen tab.
	 */
	private Intent tap(int tab) {
		tab(tab).performItemClick(null, 1, 1);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void curveTapOpensCurveCollage() {
		Intent in = tap(0);
		assertEquals(PhotoCollageSBaseActivity.class.getName(), in.getComponent().getClassName());
		assertEquals(AppUtils.getInstantce().getRootFolder(), ((File) in.getSerializableExtra("INTENT_FILE")).getParentFile());
		assertEquals(1, in.getIntExtra("INTENT_TEMPLATE_INDEX", -1));
		File[] files = (File[]) in.getSerializableExtra("INTENT_FILES");
		// The file array has one slot per part of the layout, and all slots start empty.
		assertEquals(getCurve(1).getPartCount(), files.length);
		assertNull(files[0]);
		// Without the preference set, the curve tab shows 4 layouts.
		assertEquals(4, tab(0).getAdapter().getCount());
	}

	@Test
	public void moreTexturesListTenCurvesAndGridOpensGridCollage() {
		CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", 16);
		// Setting the texture limit to 16 lets the curve tab show 10 layouts instead of 4.
		assertEquals(10, tab(0).getAdapter().getCount());
		assertEquals(PhotoCollageBaseActivity.class.getName(), tap(1).getComponent().getClassName());
	}

	@Test
	public void partAtFollowsRegionsAndReachesEachPart() {
		ILayout g = getGrid(4), diag = getCurve(1), ring = getCurve(2);
		assertEquals(0, g.getPartAt(.2f, .9f));
		assertEquals(2, g.getPartAt(.8f, .8f));
		// For the diagonal layout, the top-right corner (0.9, 0.1) is part 0 and the bottom-left
		// corner (0.1, 0.9) is part 1.
		assertEquals(0, diag.getPartAt(.9f, .1f));
		assertEquals(1, diag.getPartAt(.1f, .9f));
		// The center belongs to part 0 of the ring layout and a corner belongs to part 1.
		assertEquals(0, ring.getPartAt(.5f, .5f));
		assertEquals(1, ring.getPartAt(.05f, .05f));
		List<IOperation> all = loadAllGrids();
		all.addAll(loadAllCurves(10));
		for (IOperation op : all) {
			Set<Integer> parts = new HashSet<Integer>();
			for (int i = 0; i < 2500; i++)
				parts.add(((ILayout) op).getPartAt(i % 50 / 49f, i / 50 / 49f));
			// The number of distinct parts hit must equal the part count, so no part is
			// unreachable.
			assertEquals(op.getName(), ((ILayout) op).getPartCount(), parts.size());
		}
	}
}
