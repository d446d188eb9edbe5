package com.fenmeno.corephoto.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.util.OpenGLESConstants;
import com.fenmeno.corephoto.surface.util.ShaderUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the preview of the camera saved under PREF_CAMERA_ID through the operations' shader; the
 * camera opens with the surface and is released on pause.
 */
public class CameraGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {
	private static final String TAG = "CameraGLSV";
	private static final float[] MVP = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	protected Camera camera;
	protected int cameraId, cameraTex, program, surWidth, surHeight;
	protected boolean front, shooting;
	protected SurfaceTexture surfaceTexture;
	protected IOperation[] ops = new IOperation[0];
	protected String fragmentShader;
	private Map<String, Integer> textures = new HashMap<String, Integer>();

	public CameraGLSV(Context context) {
		super(context);
		setEGLContextClientVersion(2);
		setRenderer(this);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * The fragment shader becomes the camera template, with the part for the camera's facing and
	 * ops in this order.
	 */
	public void setOperation(IOperation... ops) {
		this.ops = ops;
		final String shader = composeShader();
		queueEvent(() -> {
			GLES20.glDeleteProgram(program);
			program = ShaderUtil.createProgram(OpenGLESConstants.SHADER_EDIT_VERT, shader);
			requestRender();
		});
	}

	private String composeShader() {
		return fragmentShader = ShaderUtil.compose(OpenGLESConstants.SHADER_CAMERA_FRAG_TEMPLATE,
				front ? OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA : OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA, ops);
	}

	public String getFragmentShader() {
		return fragmentShader;
	}

	/** GL thread: opens the camera into surfaceTexture and builds the program for its facing. */
	private synchronized void openCamera() {
		cameraId = CfManager.getInstantce().getPrefValue("PREF_CAMERA_ID", 0) % Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		camera = Camera.open(cameraId);
		try {
			camera.setPreviewTexture(surfaceTexture);
		} catch (IOException e) {
			Log.e(TAG, "no preview", e);
		}
		camera.startPreview();
		GLES20.glDeleteProgram(program);
		program = ShaderUtil.createProgram(OpenGLESConstants.SHADER_EDIT_VERT, composeShader());
	}

	private synchronized void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Opens the next camera, which also opens next time. */
	public void switchCamera() {
		CfManager.getInstantce().setPrefValue("PREF_CAMERA_ID", (cameraId + 1) % Camera.getNumberOfCameras());
		queueEvent(() -> {
			releaseCamera();
			openCamera();
			requestRender();
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseCamera();
	}

	/**
	 * The shutter: then the current preview is drawn through the operations, width px wide and as
	 * high as the surface's shape gives, into file; done runs on the main thread. A shot under way
	 * ignores more.
	 */
	public void capture(final File file, final int width, final Runnable done) {
		if (camera == null || shooting)
			return;
		shooting = true;
		camera.takePicture(null, null, (data, c) -> {
			shooting = false;
			c.startPreview();
			queueEvent(() -> {
				if (ShaderUtil.renderToJpeg(width, width * surHeight / surWidth, this::draw, file))
					post(done);
			});
		});
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ShaderUtil.keepMaxTextureUnits();
		int[] tex = new int[1];
		GLES20.glGenTextures(1, tex, 0);
		cameraTex = tex[0];
		if (surfaceTexture != null)
			surfaceTexture.release();
		surfaceTexture = new SurfaceTexture(cameraTex);
		surfaceTexture.setOnFrameAvailableListener(st -> requestRender());
		textures.clear();
		program = 0;
		releaseCamera();
		openCamera();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		surWidth = width;
		surHeight = height;
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		surfaceTexture.updateTexImage();
		draw();
	}

	private void draw() {
		GLES20.glUseProgram(program);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTex);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
		String[] names = { "sX", "sY", "fW", "fH" };
		// The whole preview: sX = sY = 0, fW = fH = 1.
		for (int i = 0; i < 4; i++)
			GLES20.glUniform1f(GLES20.glGetUniformLocation(program, names[i]), i / 2);
		ShaderUtil.bindTextures(getContext(), textures, program, ops);
		ShaderUtil.drawQuad(program, MVP);
	}
}
