/*
 * Tests the shape editor with the shared MirrorEditorTest helpers: a shape and an effect are
 * chosen, the generated fragment shader is checked for their order and for the chosen shape's
 * formula, and saving with INTENT_DONE_TO_FINISH returns the new file as an OK result.
 */
package com.fenmeno.photolib;

import static com.fenmeno.photoeditor.collagemaker.MirrorEditorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShapeEditorTest {

	@Test
	public void shapeAndEffectThenSave() throws Exception {
		Intent intent = new Intent().putExtra("INTENT_FILE", photo("p.jpg")).putExtra("INTENT_DONE_TO_FINISH", true);
		PhotoShapeBaseActivity a = open(PhotoShapeBaseActivity.class, intent);
		assertNotStretched(a, null);
		menu(a, 0);
		// Menu 0 is the shape list and menu 1 the effect list.
		item(a, 2);
		menu(a, 1);
		item(a, 1);
		String shader = surface(a).getFragmentShader();
		int effect = shader.indexOf("texel = effect(texel);"), shape = shader.indexOf("if (!inShape(textureCoordinate))");
		// The effect is applied before the shape test, so texels outside the shape are handled
		// after the effect.
		assertTrue(shader, effect > 0 && effect < shape);
		// This inequality is the shape chosen by item 2.
		assertTrue(shader.contains("a * a * a - q.x * q.x * q.y * q.y * q.y < 0.0"));

		File saved = saveAndWait(a);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(saved, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
	}
}
