/*
 * Overlay built over OpenGLOverlay for mirror images, created with movement, rotation and scaling
 * switched off.
 */
package com.fenmeno.photoeditor.collagemaker.surface.overlay;

import com.fenmeno.corephoto.surface.overlay.OpenGLOverlay;

public class MirrorOverlay extends OpenGLOverlay {

	public MirrorOverlay(String imgPath, int displayWidth, int displayHeight, int textureId) {
		super(imgPath, 0, displayWidth, displayHeight, textureId, 1);
		// These inherited flags are cleared only after the superclass constructor has run.
		enableTranslate = false;
		enableRotate = false;
		enableScale = false;
	}
}
