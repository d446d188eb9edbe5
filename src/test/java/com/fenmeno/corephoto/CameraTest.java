/*
 * Robolectric tests drive the camera activities end to end. Each test builds an activity, calls
 * its GL surface callbacks by hand, clicks buttons and list items, and then checks the shader
 * text, preferences, opened camera id and started intents. Captures complete later, so waitFor
 * polls while running the work posted to the main looper. The before step registers two cameras
 * with ShadowCamera so that opening a camera by id works.
 */
package com.fenmeno.corephoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.support.TemplateGenerator;
import com.fenmeno.corephoto.surface.operation.Operation;
import com.fenmeno.corephoto.surface.util.OpenGLESConstants;
import com.fenmeno.photoeditor.collagemaker.MirrorCameraActivity;
import com.fenmeno.photoeditor.collagemaker.helper.MirrorCameraHelper;
import com.fenmeno.photolib.CollageEditorBaseActivity;
import com.fenmeno.photolib.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
	@Before
	public void cameras() {
		for (int i = 0; i < 2; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			// Facing 0 and 1 are CAMERA_FACING_BACK and CAMERA_FACING_FRONT, so id 0 is the back
			// camera and id 1 the front one.
			info.facing = i;
			ShadowCamera.addCameraInfo(i, info);
		}
	}

	static <T extends CameraBaseActivity> T start(Class<T> c) {
		T a = Robolectric.buildActivity(c).setup().get();
		// The renderer callbacks are called directly with a null GL object and a 300x400 size,
		// which sets up the surface state the tests read.
		a.getSurfaceView().onSurfaceCreated(null, null);
		a.getSurfaceView().onSurfaceChanged(null, 300, 400);
		a.getSurfaceView().onDrawFrame(null);
		return a;
	}

	static void pick(Activity a, int id, int item) {
		a.findViewById(id).performClick();
		// The list container added last holds the items just opened: its first child's children
		// are the items, and item indexes them.
		ViewGroup ops = a.findViewById(R.id.operationsLl);
		((ViewGroup) ((ViewGroup) ops.getChildAt(ops.getChildCount() - 1)).getChildAt(0)).getChildAt(item).performClick();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		// Up to 1500 rounds of 10 ms (about 15 seconds), each running the posted main-thread work;
		// the final assert fails the test on a timeout.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	static File shoot(Activity a) throws Exception {
		a.findViewById(R.id.camera_capture_btn).performClick();
		// The capture finishes asynchronously; the gallery intent appearing marks it as done.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), i.getComponent().getClassName());
		File f = (File) i.getSerializableExtra("INTENT_FILE");
		// Saved shots go directly into the app's root folder.
		assertEquals(AppUtils.getInstantce().getRootFolder(), f.getParentFile());
		return f;
	}

	@Test
	public void mirrorCameraKeepsMirrorAndSavesToGallery() throws Exception {
		MirrorCameraActivity a = start(MirrorCameraActivity.class);
		a.findViewById(R.id.camera_r1_btn).performClick();
		ViewGroup ops = a.findViewById(R.id.operationsLl);
		// The mirror list opened first shows 18 items.
		assertEquals(18, ((ViewGroup) ((ViewGroup) ops.getChildAt(0)).getChildAt(0)).getChildCount());
		pick(a, R.id.camera_effect_btn, 0);
		// Picking item 5 stores PREF_MIRROR_ID as 5 and puts that mirror's shader content into the
		// fragment shader.
		pick(a, R.id.camera_r1_btn, 5);
		assertEquals(5, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 0));
		String shader = a.getSurfaceView().getFragmentShader();
		assertTrue(shader.contains(MirrorCameraHelper.loadMirrors().get(5).getShaderContent()));
		assertTrue(shader.contains(OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA));
		// With no settings changed, the back camera (id 0) is opened.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		File f = shoot(a);
		// The default saved width is 1024.
		assertEquals(1024, BitmapFactory.decodeFile(f.getPath()).getWidth());
	}

	@Test
	public void settingsPickFrontCameraAndSize() throws Exception {
		CameraBaseActivity c = start(com.fenmeno.photolib.CameraBaseActivity.class);
		c.findViewById(R.id.camera_settings_btn).performClick();
		Intent i = shadowOf(c).getNextStartedActivity();
		assertEquals(com.fenmeno.photolib.CameraSettingsActivity.class.getName(), i.getComponent().getClassName());
		Activity s = Robolectric.buildActivity(com.fenmeno.photolib.CameraSettingsActivity.class, i).setup().get();
		((RadioGroup) s.findViewById(R.id.settings_camera_rg)).getChildAt(1).performClick();
		((RadioGroup) s.findViewById(R.id.settings_size_rg)).getChildAt(0).performClick();
		// Restarting the camera applies the settings just picked: radio index 1 gives the front
		// camera, and size index 0 gives a width of 640.
		c = start(com.fenmeno.photolib.CameraBaseActivity.class);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(c.getSurfaceView().getFragmentShader().contains(OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA));
		assertEquals(640, BitmapFactory.decodeFile(shoot(c).getPath()).getWidth());
	}

	@Test
	public void shapeCameraMasksWithChosenShape() {
		CameraBaseActivity a = start(com.fenmeno.photolib.CameraShapeActivity.class);
		pick(a, R.id.camera_r1_btn, 2);
		// The picked shape's header is found in the fragment shader.
		assertTrue(a.getSurfaceView().getFragmentShader().contains(Operation.loadShapes().get(2).getShaderHeader()));
	}

	@Test
	public void collageCameraShootsEveryPart() throws Exception {
		CameraBaseActivity a = start(com.fenmeno.photolib.CameraCollageActivity.class);
		pick(a, R.id.camera_r1_btn, 2);
		// Grid 2 is picked, and its part count n drives the loop below.
		int n = TemplateGenerator.getGrid(2).getPartCount();
		TextView tv = a.findViewById(R.id.camera_part_tv);
		for (int k = 1; k <= n; k++) {
			String next = (k + 1) + "/" + n;
			// Before the k-th capture the label reads k/n. After it, the label moves to (k+1)/n,
			// except after the last capture, which finishes the activity instead.
			assertEquals(k + "/" + n, tv.getText().toString());
			a.findViewById(R.id.camera_capture_btn).performClick();
			waitFor(() -> a.isFinishing() || tv.getText().toString().equals(next));
		}
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(CollageEditorBaseActivity.class.getName(), i.getComponent().getClassName());
		File[] files = (File[]) i.getSerializableExtra("INTENT_FILES");
		assertEquals(n, files.length);
		for (File f : files)
			assertTrue(f.exists());
		assertEquals(2, i.getIntExtra("INTENT_TEMPLATE_INDEX", -1));
		// The output file is only named when the editor starts; it does not exist yet.
		assertFalse(((File) i.getSerializableExtra("INTENT_FILE")).exists());
	}
}
