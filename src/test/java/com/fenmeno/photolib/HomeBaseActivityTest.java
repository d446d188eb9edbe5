/*
 * Tests the home screen built from MainActivity, which is created fresh for each test through the
 * field initializer. The open helper clicks a visible button and takes the activity started for a
 * result. When data is given, it feeds that data back as an OK result and takes the next started
 * activity, so a chained flow ends on the editor. The tests cover startup, each button's target,
 * editors reached from picked photos, and exit by pressing back twice.
 */
package com.fenmeno.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.fenmeno.corephoto.support.*;
import com.fenmeno.photoeditor.collagemaker.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.File;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseActivityTest {
	HomeBaseActivity h = Robolectric.buildActivity(MainActivity.class).setup().get();

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	Intent open(int id, Class<?> c, Intent data) {
		assertTrue(h.findViewById(id).isShown());
		h.findViewById(id).performClick();
		Intent i = shadowOf(h).getNextStartedActivityForResult().intent;
		if (data != null) {
			// -1 is Activity.RESULT_OK.
			shadowOf(h).receiveResult(i, -1, data);
			i = shadowOf(h).getNextStartedActivityForResult().intent;
		}
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void startAndButtons() {
		assertTrue(h.getApplication() instanceof CorePhotoApp && CfManager.getInstantce() != null
				&& AppUtils.getInstantce().getRootFolder().isDirectory());
		// Two lines logged under the XavierAPI tag by startup show that two XavierAPI calls were
		// reached.
		assertEquals(2, ShadowLog.getLogsForTag("XavierAPI").size());
		open(R.id.home_camera_btn, MirrorCameraActivity.class, null);
		open(R.id.home_gallery_btn, GalleryActivity.class, null);
		open(R.id.home_templates_btn, TemplateActivity.class, null);
		open(R.id.home_collage_camera_btn, CameraCollageActivity.class, null);
		open(R.id.home_shape_camera_btn, CameraShapeActivity.class, null);
		assertEquals("ACTION_MULTIPLE_PICK", open(R.id.home_collage_btn, MultiPhotoPickerActivity.class, null).getAction());
		// The plain HomeBaseActivity opens CameraBaseActivity from the camera button, while
		// MainActivity opens MirrorCameraActivity.
		h = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
		open(R.id.home_camera_btn, CameraBaseActivity.class, null);
	}

	@Test
	public void pickedPhotos() {
		Intent d = new Intent().putExtra("INTENT_PATHS", new String[] { "/a", "/b", "/c" });
		// The mirror editor gets only the first of the three picked paths.
		assertEquals(new File("/a"), open(R.id.home_mirror_btn, MirrorEditorActivity.class, d).getSerializableExtra("INTENT_FILE"));
		open(R.id.home_shape_btn, PhotoShapeBaseActivity.class, d);
		for (Class<?> c : new Class<?>[] { PhotoCollageBaseActivity.class, PhotoCollageFBaseActivity.class }) {
			Intent i = open(R.id.home_collage_btn, c, d);
			assertEquals(3, ((File[]) i.getSerializableExtra("INTENT_FILES")).length);
			// Three picked photos open collage template index 2.
			assertEquals(2, i.getIntExtra("INTENT_TEMPLATE_INDEX", 0));
			// The first pass has no flag and opens the grid collage. The flag then sends the
			// second pass to the free collage.
			d.putExtra("INTENT_FOR_FREEE_COLLAGE", true);
		}
	}

	@Test
	public void backTwiceExits() {
		h.onBackPressed();
		assertEquals(h.getString(R.string.str_twice_to_exit), ShadowToast.getTextOfLatestToast());
		// Waiting 2100 ms lets the exit window from the first press run out, so the next press
		// starts a new window and does not exit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		h.onBackPressed();
		assertFalse(h.isFinishing());
		h.onBackPressed();
		// A third press inside the new window closes the screen.
		assertTrue(h.isFinishing());
	}
}
