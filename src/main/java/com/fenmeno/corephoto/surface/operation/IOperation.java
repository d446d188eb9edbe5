package com.fenmeno.corephoto.surface.operation;

import android.graphics.Bitmap;

/**
 * One step of the fragment shader: its header goes in at SHADER_HEAD_PLACER and its content at
 * SHADER_BODY_PLACER. Its textures are bound from inputImageTexture{getStartTextId()} on.
 */
public interface IOperation {
	public String getName();

	public String getThumbPath();

	/**
	 * A thumbnail made in code, or null to use the asset at getThumbPath().
	 */
	public Bitmap getThumb();

	public String getShaderHeader();

	public String getShaderContent();

	/**
	 * Asset paths of the textures that the shader reads, or null.
	 */
	public String[] getTexturePaths();

	public int getStartTextId();
}
