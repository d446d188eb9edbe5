/*
 * Shared base for mirror layouts. It holds the grid size fixed by each subclass, the camera and
 * half-effect flags read by the shader builders, and an index that names the layout and its
 * thumbnail.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

import android.graphics.Bitmap;

public abstract class AbstractMirror implements IMirror {
	protected boolean isCamera;
	protected int cols;
	protected int rows;
	protected int index;
	protected boolean halfEffect;

	public AbstractMirror(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
	}

	
	@Override
	public String getThumbPath() {
		// Index 3 gives THUMB_PATH followed by "3.jpg".
		return THUMB_PATH + index + ".jpg";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public void setIsCamera(boolean b) {
		this.isCamera = b;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setHalfEffect(boolean b) {
		halfEffect = b;
	}

	@Override
	public String getName() {
		// Index 3 gives "M-3".
		return "M-" + index;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}


	@Override
	public int getRows() {
		return rows;
	}


	@Override
	public int getCols() {
		return cols;
	}


	@Override
	public int getStartTextId() {
		return 0;
	}


}
