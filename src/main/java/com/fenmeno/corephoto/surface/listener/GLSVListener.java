package com.fenmeno.corephoto.surface.listener;

import com.fenmeno.corephoto.surface.overlay.Overlay;

import java.io.File;

/**
 * What a GL surface tells its helper.
 */
public interface GLSVListener {
	/**
	 * Called on the GL thread once the surface exists.
	 */
	public void onSurfaceCreated();

	public void onOverlaySelect(Overlay overlay);

	/**
	 * Called on the main thread once a save has written file.
	 */
	public void onSaved(File file);
}
