package com.fenmeno.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.fenmeno.corephoto.controller.MultiTouchController;
import com.fenmeno.corephoto.surface.listener.GLSVListener;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.corephoto.surface.overlay.OpenGLOverlay;
import com.fenmeno.corephoto.surface.util.OpenGLESConstants;
import com.fenmeno.corephoto.surface.util.ShaderUtil;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a layout one pass per part, each photo cropped to cover its part and empty parts grey;
 * taps go to the listener, a PartListener. Without a layout the photos are small overlays that
 * can be dragged, scaled and turned.
 */
public class CollageGLSV extends EditorBaseGLSV {
	public interface PartListener {
		void onPartClick(int part);
	}

	private ILayout layout;
	private int[] programs = new int[0];

	public CollageGLSV(Context context, GLSVListener listener, ILayout layout) {
		super(context, listener);
		this.layout = layout;
	}

	/**
	 * Shows files in the layout's parts (null = empty), or without a layout a third of the display
	 * big, placed apart.
	 */
	public void setFiles(final File[] files) {
		queueEvent(new Runnable() {
			public void run() {
				removeOverlays();
				MultiTouchController.PositionAndScale pos = new MultiTouchController.PositionAndScale();
				for (int i = 0; i < files.length; i++) {
					final int grey = 0xff000000 | (224 - 12 * i) * 0x010101;
					OpenGLOverlay overlay = new OpenGLOverlay(files[i] == null ? null : files[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i) {
						@Override
						protected Bitmap createBitmap() {
							return imgPath == null ? Bitmap.createBitmap(new int[] { grey }, 1, 1, Bitmap.Config.ARGB_8888) : super.createBitmap();
						}
					};
					if (layout == null) {
						float w = overlay.getImageWidth(), h = overlay.getImageHeight(), s = Math.min(surWidth / w, surHeight / h) / 3;
						overlay.setSize(w * s, h * s);
						pos.set(surWidth * (i % 3 * 2 + 1) / 6, surHeight * (i / 3 % 3 * 2 + 1) / 6, 1, 0);
						overlay.setPositionAndScale(pos);
					}
					overlays.add(overlay);
				}
				requestRender();
			}
		});
	}

	/**
	 * Each part's program: its part shader, then ops.
	 */
	@Override
	public void setOperation(IOperation... ops) {
		super.setOperation(ops);
		if (layout == null)
			return;
		final String[] shaders = new String[layout.getPartCount()];
		for (int i = 0; i < shaders.length; i++)
			shaders[i] = ShaderUtil.compose(OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE.replace(OpenGLESConstants.SHADER_BODY_PLACER,
					layout.getPartShader(i) + OpenGLESConstants.SHADER_BODY_PLACER), null, ops);
		queueEvent(new Runnable() {
			public void run() {
				for (int program : programs)
					GLES20.glDeleteProgram(program);
				programs = new int[shaders.length];
				for (int i = 0; i < shaders.length; i++) {
					programs[i] = ShaderUtil.createProgram(OpenGLESConstants.SHADER_EDIT_VERT, shaders[i]);
					// The ops' textures are bound to units 1..6 for the main program; point these at them too.
					GLES20.glUseProgram(programs[i]);
					for (int unit = 1; unit <= 6; unit++)
						GLES20.glUniform1i(GLES20.glGetUniformLocation(programs[i], "inputImageTexture" + unit), unit);
				}
				requestRender();
			}
		});
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new GL context: the old programs and textures are gone.
		programs = new int[0];
		overlays.clear();
		super.onSurfaceCreated(gl, config);
	}

	@Override
	protected void drawFrame() {
		if (layout == null) {
			super.drawFrame();
			return;
		}
		GLES20.glClearColor(1f, 1f, 1f, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		for (int i = 0; i < Math.min(overlays.size(), programs.length); i++) {
			OpenGLOverlay overlay = (OpenGLOverlay) overlays.get(i);
			overlay.load();
			float[] box = layout.getPartBox(i);
			overlay.cropTo(box[2] * surWidth, box[3] * surHeight);
			GLES20.glUseProgram(programs[i]);
			overlay.draw();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (layout == null)
			return super.onTouchEvent(event);
		int part = layout.getPartAt(event.getX() / surWidth, event.getY() / surHeight);
		if (event.getAction() == MotionEvent.ACTION_UP && part >= 0)
			((PartListener) listener).onPartClick(part);
		return true;
	}
}
