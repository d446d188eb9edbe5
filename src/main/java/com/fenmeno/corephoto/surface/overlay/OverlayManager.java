package com.fenmeno.corephoto.surface.overlay;

import com.fenmeno.corephoto.controller.MultiTouchController;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps overlays of one kind (texts) in drawing order.
 */
public class OverlayManager {
	public List<Overlay> overlays = new ArrayList<Overlay>();

	/**
	 * The topmost overlay under the touch, or null.
	 */
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		for (int i = overlays.size() - 1; i >= 0; i--)
			if (overlays.get(i).contains(touchPoint.getX(), touchPoint.getY()))
				return overlays.get(i);
		return null;
	}

	public void draw() {
		for (Overlay overlay : overlays)
			overlay.draw();
	}
}
