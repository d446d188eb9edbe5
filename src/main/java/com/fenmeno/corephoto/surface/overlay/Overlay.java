package com.fenmeno.corephoto.surface.overlay;

import com.fenmeno.corephoto.controller.MultiTouchController;

/**
 * A thing drawn on a surface that can be moved, scaled and turned, as its enable flags allow. Its
 * place is in the pixels of a display of displayWidth x displayHeight; it covers that display until
 * it is moved, scaled or resized.
 */
public abstract class Overlay {
	public boolean enableTranslate = true, enableRotate = true, enableScale = true;
	protected int displayWidth, displayHeight;
	protected float centerX, centerY, width, height, scale, angle;

	public Overlay(float angle, int displayWidth, int displayHeight, float scale) {
		this.angle = angle;
		this.scale = scale;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		width = displayWidth;
		height = displayHeight;
		centerX = displayWidth / 2f;
		centerY = displayHeight / 2f;
	}

	public abstract void draw();

	public abstract void load();

	public abstract void unload();

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * True when the display point (x, y) lies on the overlay, turns and scale included.
	 */
	public boolean contains(float x, float y) {
		double dx = x - centerX, dy = y - centerY, cos = Math.cos(-angle), sin = Math.sin(-angle);
		return Math.abs(dx * cos - dy * sin) <= width * scale / 2 && Math.abs(dx * sin + dy * cos) <= height * scale / 2;
	}

	public void getPositionAndScale(MultiTouchController.PositionAndScale out) {
		out.set(centerX, centerY, scale, angle);
	}

	public void setPositionAndScale(MultiTouchController.PositionAndScale pos) {
		if (enableTranslate) {
			centerX = pos.getXOff();
			centerY = pos.getYOff();
		}
		if (enableScale)
			scale = pos.getScale();
		if (enableRotate)
			angle = pos.getAngle();
	}
}
