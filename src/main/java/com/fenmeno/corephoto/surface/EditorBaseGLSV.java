/*
 * Renders an editor on demand: photo overlays go through a program built from the operations'
 * fragment shader, then texts through a plain program. Methods called from the UI thread push
 * their GL work through queueEvent, so GL objects are created and deleted on the GL thread. save
 * renders the same scene into a JPEG, and touches pass through a MultiTouchController that asks
 * this view which overlay lies under the finger.
 */
package com.fenmeno.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.fenmeno.corephoto.controller.MultiTouchController;
import com.fenmeno.corephoto.surface.listener.GLSVListener;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.overlay.OpenGLOverlay;
import com.fenmeno.corephoto.surface.overlay.Overlay;
import com.fenmeno.corephoto.surface.overlay.OverlayManager;
import com.fenmeno.corephoto.surface.overlay.TextOverlay;
import com.fenmeno.corephoto.surface.util.OpenGLESConstants;
import com.fenmeno.corephoto.surface.util.ShaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the photo overlays through the operations' shader, then the texts over them. Touches move
 * what getDraggableObjectAtPoint picks.
 */
public class EditorBaseGLSV extends GLSurfaceView implements GLSurfaceView.Renderer, MultiTouchController.MultiTouchObjectCanvas<Overlay> {
	protected GLSVListener listener;
	protected float surWidth, surHeight;
	protected List<Overlay> overlays = new ArrayList<Overlay>();
	protected OpenGLOverlay curOverlay;
	protected Overlay selectedOverlay;
	protected OverlayManager textManager = new OverlayManager();
	protected OverlayManager stickerManager;
	protected IOperation[] ops = new IOperation[0];
	/**
	 * Starts as the edit template with no operations, so onSurfaceCreated can build program before
	 * setOperation is ever called.
	 */
	protected String fragmentShader = ShaderUtil.compose(OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE, null);
	/**
	 * program draws the photos with the operations; plainProgram, the template with none, draws
	 * the text.
	 */
	protected int program, plainProgram;
	private Map<String, Integer> textures = new HashMap<String, Integer>();
	private MultiTouchController<Overlay> touchController = new MultiTouchController<Overlay>(this);

	public EditorBaseGLSV(Context context, GLSVListener listener) {
		super(context);
		this.listener = listener;
		setEGLContextClientVersion(2);
		setRenderer(this);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * The fragment shader becomes the edit template with ops in this order.
	 */
	public void setOperation(IOperation... ops) {
		this.ops = ops;
		fragmentShader = ShaderUtil.compose(OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE, null, ops);
		// Held in a local so the queued task builds the shader of this call even if setOperation
		// runs again first.
		final String shader = fragmentShader;
		queueEvent(() -> {
			// The previous program is deleted on the GL thread before being replaced; GL ignores a
			// delete of 0.
			GLES20.glDeleteProgram(program);
			program = ShaderUtil.createProgram(OpenGLESConstants.SHADER_EDIT_VERT, shader);
			requestRender();
		});
	}

	public String getFragmentShader() {
		return fragmentShader;
	}

	public void addOverlays(final File... files) {
		queueEvent(() -> {
			for (int i = 0; i < files.length; i++)
				overlays.add(new OpenGLOverlay(files[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i));
			if (curOverlay == null && !overlays.isEmpty())
				curOverlay = (OpenGLOverlay) overlays.get(0);
			requestRender();
		});
	}

	/**
	 * Shows file in place of the photos on show.
	 */
	public void changeImage(File file) {
		// queueEvent runs tasks in order, and addOverlays queues its own, so the old photos are
		// removed before the new one is added.
		queueEvent(this::removeOverlays);
		addOverlays(file);
	}

	/** GL thread: drops the photos on show and their textures. */
	protected void removeOverlays() {
		for (Overlay overlay : overlays)
			overlay.unload();
		overlays.clear();
		curOverlay = null;
	}

	public void addText(final String text) {
		queueEvent(() -> {
			textManager.overlays.add(new TextOverlay(text, (int) surWidth, (int) surHeight));
			requestRender();
		});
	}

	/**
	 * Draws the operations width pixels wide, as high as the surface's shape gives, into file, then
	 * tells the listener on the main thread.
	 */
	public void save(final File file, final int width) {
		queueEvent(() -> {
			// The height keeps the surface's aspect: width 540 on a 1080x1920 surface gives 960;
			// the cast truncates.
			if (ShaderUtil.renderToJpeg(width, (int) (width * surHeight / surWidth), this::render, file))
				post(() -> listener.onSaved(file));
		});
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ShaderUtil.keepMaxTextureUnits();
		// A new GL context invalidates earlier program and texture ids, so both programs are
		// rebuilt and the texture cache cleared.
		plainProgram = ShaderUtil.createProgram(OpenGLESConstants.SHADER_EDIT_VERT, ShaderUtil.compose(OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE, null));
		program = ShaderUtil.createProgram(OpenGLESConstants.SHADER_EDIT_VERT, fragmentShader);
		textures.clear();
		listener.onSurfaceCreated();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		surWidth = width;
		surHeight = height;
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		render();
	}

	private void render() {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glUseProgram(program);
		ShaderUtil.bindTextures(getContext(), textures, program, ops);
		drawFrame();
		// Text is drawn after the photos and with the plain program, so the operations never apply
		// to it.
		GLES20.glUseProgram(plainProgram);
		textManager.draw();
	}

	protected void drawFrame() {
		GLES20.glClearColor(1f, 1f, 1f, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		for (Overlay overlay : overlays)
			overlay.draw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchController.onTouchEvent(event);
	}

	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		Overlay ol = textManager.getDraggableObjectAtPoint(touchPoint);
		// A text hit takes precedence; otherwise photos are searched from the last added, which
		// draws on top, down to the first, skipping those without enableTranslate.
		for (int i = overlays.size() - 1; ol == null && i >= 0; i--)
			if (overlays.get(i).enableTranslate && overlays.get(i).contains(touchPoint.getX(), touchPoint.getY()))
				ol = overlays.get(i);
		// The listener hears only when the selection changes, including to null when nothing is
		// hit.
		if (ol != selectedOverlay) {
			selectedOverlay = ol;
			listener.onOverlaySelect(ol);
		}
		return ol;
	}

	public void getPositionAndScale(Overlay img, MultiTouchController.PositionAndScale objPosAndScaleOut) {
		img.getPositionAndScale(objPosAndScaleOut);
	}

	public boolean setPositionAndScale(Overlay img, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
		img.setPositionAndScale(newImgPosAndScale);
		// In RENDERMODE_WHEN_DIRTY the move shows only after an explicit redraw request.
		requestRender();
		return true;
	}
}
