package com.fenmeno.corephoto.surface.operation.collage;

import com.fenmeno.corephoto.surface.operation.IOperation;

/**
 * A collage layout, drawn one pass per part; x, y and textureCoordinate run 0..1 over the collage.
 */
public interface ILayout extends IOperation {
	/** Its place in its list. */
	public int getIndex();

	public int getPartCount();

	/** Body code for the pass of part: its photo (inputImageTexture, cropped by sX, sY, fW, fH) mapped into its region, alpha 0.0 outside. */
	public String getPartShader(int part);

	/** The box x, y, w, h that part's photo is mapped into. */
	public float[] getPartBox(int part);

	/** The part at x, y (same regions as the shader), or -1. */
	public int getPartAt(float x, float y);
}
