/*
 * Contract for mirror operations: the grid the view fits the image into, an index, and a camera or
 * still-image shader mode.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

import com.fenmeno.corephoto.surface.operation.IOperation;

public interface IMirror extends IOperation {
	/**
	 * Folder prefixes for mirror thumbnails and textures.
	 */
	public final static String THUMB_PATH = "thumbs/mirrors/";
	public final static String TEXTURE_PATH = "textures/mirrors/";

	public abstract void setIndex(int index);

	public abstract int getRows();

	public abstract int getCols();

	public abstract void setIsCamera(boolean b);
}
