package com.fenmeno.corephoto.surface.operation.collage.curve;

import com.fenmeno.corephoto.surface.operation.collage.Grid;

/**
 * Parts split by curves. p: mode (0 boundaries across, 1 boundaries down, 2 circles round the centre), slope,
 * wave height, wave count, then the part boundaries; v(x, y) falls between a part's boundaries.
 */
public class Curve extends Grid implements ICurve {
	private final float[] p;

	public Curve(int index, float[] p) {
		super(index, box(p));
		this.p = p;
	}

	private static float lo(float[] p, int i) {
		return i == 0 ? -9 : p[3 + i];
	}

	private static float hi(float[] p, int i) {
		return i == p.length - 4 ? 9 : p[4 + i];
	}

	/** The bounding box of each part. */
	private static float[] box(float[] p) {
		float[] r = new float[4 * (p.length - 3)];
		boolean ring = p[0] == 2, x = p[0] != 0, y = p[0] != 1;
		float e = Math.abs(p[1]) / 2 + p[2];
		for (int i = 0; i < p.length - 3; i++) {
			float a = Math.max(0, ring ? .5f - hi(p, i) : lo(p, i) - e), b = Math.min(1, ring ? .5f + hi(p, i) : hi(p, i) + e);
			r[4 * i] = x ? a : 0;
			r[4 * i + 1] = y ? a : 0;
			r[4 * i + 2] = x ? b - a : 1;
			r[4 * i + 3] = y ? b - a : 1;
		}
		return r;
	}

	private float v(float x, float y) {
		if (p[0] == 2)
			return (float) Math.hypot(x - .5, y - .5);
		if (p[0] == 1) {
			float t = x;
			x = y;
			y = t;
		}
		return y + p[1] * (x - .5f) + p[2] * (float) Math.sin(6.2832 * p[3] * x);
	}

	@Override
	protected boolean in(int i, float x, float y) {
		float v = v(x, y);
		return v >= lo(p, i) && v < hi(p, i);
	}

	@Override
	protected String out(int i) {
		String x = p[0] == 1 ? "c.y" : "c.x", y = p[0] == 1 ? "c.x" : "c.y";
		String v = p[0] == 2 ? "distance(c,vec2(0.5))"
				: y + "+" + g(p[1]) + "*(" + x + "-0.5)+" + g(p[2]) + "*sin(" + g(6.2832f * p[3]) + "*" + x + ")";
		return v + "<" + g(lo(p, i)) + "||" + v + ">=" + g(hi(p, i));
	}
}
