/*
 * Draws one image as a textured quad with the program currently in use, loading its bitmap into a
 * GL texture on first use. cropTo picks a centred sub-rectangle of the texture so the image fills
 * the overlay's shape unstretched, and getMatrix places the quad by centre, angle and scale. load,
 * draw and unload make GL calls and need the GL thread.
 */
package com.fenmeno.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.fenmeno.corephoto.surface.util.ShaderUtil;

/**
 * An image overlay drawn with the program in use: its texture goes to inputImageTexture, its crop
 * to sX, sY, fW and fH.
 */
public class OpenGLOverlay extends Overlay {
	protected String imgPath;
	protected int index;
	protected int texture;
	protected int imageWidth, imageHeight;
	protected float sX, sY, fW = 1, fH = 1;

	public OpenGLOverlay(String imgPath, int displayWidth, int displayHeight, int index) {
		this(imgPath, 0, displayWidth, displayHeight, index, 1);
	}

	public OpenGLOverlay(String imgPath, float angle, int displayWidth, int displayHeight, int index, float scale) {
		super(angle, displayWidth, displayHeight, scale);
		this.imgPath = imgPath;
		this.index = index;
	}

	protected Bitmap createBitmap() {
		return ShaderUtil.decodeFile(imgPath);
	}

	@Override
	public void load() {
		// A failed decode leaves texture at 0, so a later call tries again.
		if (texture != 0)
			return;
		Bitmap bitmap = createBitmap();
		if (bitmap == null)
			return;
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		texture = ShaderUtil.loadTexture(bitmap);
		bitmap.recycle();
		// Reapplies the size now that the image dimensions are known, so the crop is recomputed.
		setSize(width, height);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		cropTo(width, height);
	}

	/**
	 * Crops the image in the middle to the shape width x height, so that it covers that unstretched.
	 */
	public void cropTo(float width, float height) {
		// r compares the target's aspect with the image's: a 1000x500 image cropped to 500x500
		// gives r 0.5, so fW 0.5, fH 1, sX 0.25, sY 0; with no image yet r is 1 and nothing is
		// cropped.
		float r = imageWidth == 0 ? 1 : width * imageHeight / (height * imageWidth);
		fW = Math.min(1, r);
		fH = Math.min(1, 1 / r);
		sX = (1 - fW) / 2;
		sY = (1 - fH) / 2;
	}

	@Override
	public void unload() {
		if (texture != 0)
			GLES20.glDeleteTextures(1, new int[] { texture }, 0);
		texture = 0;
	}

	@Override
	public void draw() {
		load();
		int[] program = new int[1];
		// The uniforms go to whatever program is current, so the caller must select it beforehand.
		GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, program, 0);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program[0], "inputImageTexture"), 0);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program[0], "sX"), sX);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program[0], "sY"), sY);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program[0], "fW"), fW);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program[0], "fH"), fH);
		ShaderUtil.drawQuad(program[0], getMatrix());
	}

	/**
	 * Maps the -1..1 quad onto the overlay's place on the display, y down.
	 */
	protected float[] getMatrix() {
		float[] proj = new float[16], model = new float[16], mvp = new float[16];
		Matrix.orthoM(proj, 0, 0, displayWidth, displayHeight, 0, -1, 1);
		Matrix.setIdentityM(model, 0);
		Matrix.translateM(model, 0, centerX, centerY, 0);
		Matrix.rotateM(model, 0, (float) Math.toDegrees(angle), 0, 0, 1);
		// The negative y scale matches the y-down projection; the -1..1 quad then spans
		// width*scale by height*scale pixels.
		Matrix.scaleM(model, 0, width * scale / 2, -height * scale / 2, 1);
		Matrix.multiplyMM(mvp, 0, proj, 0, model, 0);
		return mvp;
	}

	public int getImageWidth() {
		load();
		return imageWidth;
	}

	public int getImageHeight() {
		load();
		return imageHeight;
	}

	public void setSX(float sX) {
		this.sX = sX;
	}

	public void setSY(float sY) {
		this.sY = sY;
	}

	public void setFW(float fW) {
		this.fW = fW;
	}

	public void setFH(float fH) {
		this.fH = fH;
	}
}
