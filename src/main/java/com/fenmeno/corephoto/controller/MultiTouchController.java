/*
 * Tracks a gesture with two PointInfo snapshots. start is taken at touch-down or whenever the
 * finger count changes, and cur is taken at each later event. The canvas supplies the object under
 * the first finger and that object's position at the start. Each later event sends a new position
 * to setPositionAndScale. Lifting all fingers or cancelling drops the selection.
 */
package com.fenmeno.corephoto.controller;

import android.view.MotionEvent;

/**
 * Turns one- and two-finger touches into moves, scales and turns of the object under the first
 * finger. The new position is the object's position at touch-down plus the fingers' offset since.
 */
public class MultiTouchController<T> {

	public interface MultiTouchObjectCanvas<T> {
		public T getDraggableObjectAtPoint(PointInfo touchPoint);

		public void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

		public boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);
	}

	public static class PointInfo {
		private float x, y, spacing, angle;
		private int count;

		void set(MotionEvent ev) {
			// Pointers past the second are ignored. With two fingers, x and y become their
			// midpoint, spacing their distance, and angle the direction of the line between them
			// in radians. For example, fingers at (0,0) and (30,40) give midpoint (15,20) and
			// spacing 50.
			count = Math.min(ev.getPointerCount(), 2);
			x = ev.getX(0);
			y = ev.getY(0);
			if (count == 2) {
				float dx = ev.getX(1) - x, dy = ev.getY(1) - y;
				x += dx / 2;
				y += dy / 2;
				spacing = (float) Math.hypot(dx, dy);
				angle = (float) Math.atan2(dy, dx);
			}
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}
	}

	public static class PositionAndScale {
		private float xOff, yOff, scale = 1, angle;

		public void set(float xOff, float yOff, float scale, float angle) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.scale = scale;
			this.angle = angle;
		}

		public float getXOff() {
			return xOff;
		}

		public float getYOff() {
			return yOff;
		}

		public float getScale() {
			return scale;
		}

		public float getAngle() {
			return angle;
		}
	}

	private MultiTouchObjectCanvas<T> canvas;
	private T selected;
	private PointInfo start = new PointInfo(), cur = new PointInfo();
	private PositionAndScale startPos = new PositionAndScale(), newPos = new PositionAndScale();

	public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
		this.canvas = canvas;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			selected = null;
			return true;
		}
		PointInfo p = action == MotionEvent.ACTION_DOWN ? start : cur;
		p.set(ev);
		if (action == MotionEvent.ACTION_DOWN)
			selected = canvas.getDraggableObjectAtPoint(start);
		if (selected == null)
			return false;
		if (action == MotionEvent.ACTION_DOWN || cur.count != start.count) {
			// A finger came or went: the gesture starts again from here.
			if (action != MotionEvent.ACTION_DOWN)
				start.set(ev);
			canvas.getPositionAndScale(selected, startPos);
			return true;
		}
		boolean two = cur.count == 2;
		// Scale is the start scale times the spacing ratio, so spacing that grows from 50 to 100
		// doubles it. start.spacing is floored at 1 so the division never uses zero. With one
		// finger, scale and angle stay as they were.
		newPos.set(startPos.xOff + cur.x - start.x, startPos.yOff + cur.y - start.y,
				two ? startPos.scale * cur.spacing / Math.max(start.spacing, 1) : startPos.scale,
				two ? startPos.angle + cur.angle - start.angle : startPos.angle);
		return canvas.setPositionAndScale(selected, newPos, cur);
	}
}
