/*
 * Checks the text tool of the mirror editor, using the shared helpers from MirrorEditorTest. Text
 * typed into the dialog becomes one overlay, which is then dragged by touch events.
 */
package com.fenmeno.corephoto.surface;

import static com.fenmeno.photoeditor.collagemaker.MirrorEditorTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenmeno.photoeditor.collagemaker.MirrorEditorActivity;
import com.fenmeno.corephoto.surface.overlay.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextOverlayTest {

	@Test
	public void typedTextIsDrawnOverThePhotoAndDragged() throws Exception {
		MirrorEditorActivity a = open(MirrorEditorActivity.class, new Intent().putExtra("INTENT_FILE", photo("p.jpg")));
		EditorBaseGLSV sv = surface(a);
		// Menu entry 3 opens the text dialog.
		menu(a, 3);
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("Hi");
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		// The overlay is added asynchronously, so the test polls until the list has one entry.
		await(() -> sv.textManager.overlays.size() == 1);
		Overlay text = sv.textManager.overlays.get(0);
		// Point 100, 50 is the middle of the 200 by 100 surface that open sets up, where the new
		// text is expected.
		assertTrue(text.contains(100, 50));

		sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
		sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 80, 0));
		sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 80, 0));
		// A move of 60, 30 brings the overlay from the middle to 160, 80, so it no longer covers
		// 100, 40.
		assertTrue(text.contains(160, 80));
		assertFalse(text.contains(100, 40));
	}
}
