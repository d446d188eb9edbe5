/*
 * Tests the mirror editor and provides public helpers that the other editor and collage tests
 * import statically. The open helper builds an editor activity and calls the surface callbacks
 * with a 200 by 100 size. The menu and item helpers click the bottom menu and the open option
 * list. The await helper polls a condition while running the main looper, and saveAndWait clicks
 * save and waits for a new file in the root folder. The assertNotStretched helper reads private
 * overlay fields by reflection to check the drawn aspect ratio.
 */
package com.fenmeno.photoeditor.collagemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.surface.EditorBaseGLSV;
import com.fenmeno.corephoto.surface.overlay.OpenGLOverlay;
import com.fenmeno.corephoto.surface.overlay.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MirrorEditorTest {

	public static File photo(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The photo is a real 40 by 30 JPEG so the editors can decode it, and it sits in the
			// cache directory rather than the root folder.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	public static void await(Callable<Boolean> done) throws Exception {
		// The condition is polled up to 200 times, sleeping 20 ms each time, so about 4 seconds.
		// The main looper is idled on each pass so posted UI work runs. The final assert fails the
		// test if the condition never holds.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	/** Opens the editor on a photo, its surface made; its helper has loaded the photo. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		EditorBaseGLSV sv = surface(activity);
		// The size is set before onSurfaceCreated, giving the surface a 200 by 100 viewport when
		// it loads the photo.
		sv.onSurfaceChanged(null, 200, 100);
		sv.onSurfaceCreated(null, null);
		return activity;
	}

	public static EditorBaseGLSV surface(Activity activity) {
		return (EditorBaseGLSV) ((ViewGroup) activity.findViewById(R.id.surface_fl)).getChildAt(0);
	}

	static float field(Object o, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		// The field is read through Number so int and float fields both work.
		return ((Number) f.get(o)).floatValue();
	}

	/** In the first frame with a photo other than before, its drawn part has the shape of the overlay's place. */
	public static Object assertNotStretched(Activity a, Object before) throws Exception {
		EditorBaseGLSV sv = surface(a);
		Field cur = EditorBaseGLSV.class.getDeclaredField("curOverlay");
		cur.setAccessible(true);
		// The overlay must differ from the one passed in, so after changing photos this waits for
		// the new overlay, not the old one.
		await(() -> cur.get(sv) != null && cur.get(sv) != before);
		sv.onDrawFrame(null);
		Object o = cur.get(sv);
		float fW = field(o, OpenGLOverlay.class, "fW"), fH = field(o, OpenGLOverlay.class, "fH");
		assertTrue(fW > 0 && fH > 0);
		// The overlay's on-screen ratio width / height must equal the ratio of the drawn image
		// part, fW times imageWidth over fH times imageHeight, within 0.01.
		assertEquals(field(o, Overlay.class, "width") / field(o, Overlay.class, "height"),
				fW * field(o, OpenGLOverlay.class, "imageWidth") / (fH * field(o, OpenGLOverlay.class, "imageHeight")), 0.01);
		return o;
	}

	public static void menu(Activity a, int menu) {
		((ViewGroup) a.findViewById(R.id.menu_ll)).getChildAt(menu).performClick();
	}

	/** Clicks item of the open list, the last view in operationsLl. */
	public static void item(Activity a, int item) {
		// Each open option list is added as the last child of operationsLl, so the newest list is
		// the one clicked.
		ViewGroup ops = a.findViewById(R.id.operationsLl);
		((ViewGroup) ((ViewGroup) ops.getChildAt(ops.getChildCount() - 1)).getChildAt(0)).getChildAt(item).performClick();
	}

	public static File saveAndWait(Activity a) throws Exception {
		File folder = AppUtils.getInstantce().getRootFolder();
		// Files are counted before saving so the wait below ends only when a new file appears.
		int before = folder.list().length;
		a.findViewById(R.id.action_save).performClick();
		await(() -> folder.list().length > before);
		File[] files = folder.listFiles();
		// After the file is written, the editor either finishes or shows a toast, and the test
		// waits for one of the two.
		await(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
		// Returns the first file listed in the folder.
		return files[0];
	}

	@Test
	public void mirrorEffectInHalfModeFrameAndSave() throws Exception {
		File photo = photo("p.jpg");
		MirrorEditorActivity a = open(MirrorEditorActivity.class, new Intent().putExtra("INTENT_FILE", photo));
		assertNotStretched(a, null);
		menu(a, 0);
		// Mirror item 5 is stored in PREF_MIRROR_ID, as asserted below.
		item(a, 5);
		menu(a, 1);
		((ViewGroup) a.findViewById(R.id.operationsLl)).getChildAt(0).performClick();
		item(a, 3);
		menu(a, 2);
		item(a, 2);
		String shader = surface(a).getFragmentShader();
		int effect = shader.indexOf("texel = effect(texel);"), mirror = shader.indexOf("if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}"), frame = shader.indexOf("inputImageTexture1, textureCoordinate");
		// The shader must apply the effect first, then the mirror-gated effect on the quadrants
		// where (s-0.5)*(t-0.5) is negative, and then sample the frame texture, in that order.
		assertTrue(shader, effect > 0 && effect < mirror && mirror < frame);
		assertTrue(shader.contains("vec3(1.0) - c"));
		assertEquals(5, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 0));
		assertTrue(CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", false));

		menu(a, 4);
		// The first choice of the dialog behind menu entry 4 gives a saved size of 640 by 320, the
		// same 2:1 ratio as the 200 by 100 surface.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		File saved = saveAndWait(a);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.getAbsolutePath(), o);
		assertEquals(640, o.outWidth);
		assertEquals(320, o.outHeight);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.getName()));
		// Without INTENT_DONE_TO_FINISH the editor stays open after saving.
		assertFalse(a.isFinishing());
	}

	@Test
	public void leavingWithChangesAsksFirst() throws Exception {
		MirrorEditorActivity a = open(MirrorEditorActivity.class, new Intent().putExtra("INTENT_FILE", photo("p.jpg")));
		a.findViewById(R.id.action_back).performClick();
		// With no edits, back closes the editor at once.
		assertTrue(a.isFinishing());

		a = open(MirrorEditorActivity.class, new Intent().putExtra("INTENT_FILE", photo("p.jpg")));
		menu(a, 2);
		item(a, 1);
		a.onBackPressed();
		// After an edit, back does not close the editor right away; the second press leaves a
		// dialog that must be confirmed.
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertFalse(a.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled so the work posted by the confirm click runs before checking.
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}

	@Test
	public void randomChoicesThenSaveReturnsTheFileWhenAskedTo() throws Exception {
		Intent intent = new Intent().putExtra("INTENT_FILE", photo("p.jpg")).putExtra("INTENT_DONE_TO_FINISH", true);
		MirrorEditorActivity a = open(MirrorEditorActivity.class, intent);
		a.findViewById(R.id.action_random).performClick();
		for (String key : new String[] { "PREF_MIRROR_ID", "PREF_MIRROR_EFFECT_ID", "PREF_MIRROR_FRAME_ID" })
			assertNotEquals(key, -1, CfManager.getInstantce().getPrefValue(key, -1));
		// Random closes any open option list.
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.operationsLl)).getChildCount());

		File saved = saveAndWait(a);
		// With INTENT_DONE_TO_FINISH set, saving returns the new file as an OK result and
		// finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(saved, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void changePicksAnotherPhoto() throws Exception {
		MirrorEditorActivity a = open(MirrorEditorActivity.class, new Intent().putExtra("INTENT_FILE", photo("p.jpg")));
		Object first = assertNotStretched(a, null);
		a.findViewById(R.id.action_change).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File other = photo("q.jpg");
		// The picker result uses the same INTENT_PATHS extra as the multi-photo picker, and only
		// the first path is used.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[] { other.getPath() }));
		assertNotStretched(a, first);
		a.onBackPressed();
		// Back does not close the editor after a photo change.
		assertFalse(a.isFinishing());
	}
}
