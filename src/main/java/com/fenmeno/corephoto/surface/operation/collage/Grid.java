package com.fenmeno.corephoto.surface.operation.collage;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Locale;

/**
 * A layout of rectangles: r holds x, y, w, h per part, the box its photo is mapped into.
 */
public class Grid implements ILayout {
	private final int index;
	private final float[] r;
	private Bitmap thumb;

	public Grid(int index, float[] r) {
		this.index = index;
		this.r = r;
	}

	protected static String g(float v) {
		return String.format(Locale.US, "%.4f", v);
	}

	/** Whether x, y lies in part i. */
	protected boolean in(int i, float x, float y) {
		float u = (x - r[4 * i]) / r[4 * i + 2], v = (y - r[4 * i + 1]) / r[4 * i + 3];
		return u >= 0 && u <= 1 && v >= 0 && v <= 1;
	}

	/** GLSL test that c (collage) or p (box) coordinates lie outside part i. */
	protected String out(int i) {
		return "p.x<0.0||p.x>1.0||p.y<0.0||p.y>1.0";
	}

	public int getIndex() {
		return index;
	}

	public int getPartCount() {
		return r.length / 4;
	}

	public String getPartShader(int i) {
		return " { vec2 c=textureCoordinate; vec2 p=(c-vec2(" + g(r[4 * i]) + "," + g(r[4 * i + 1]) + "))/vec2(" + g(r[4 * i + 2])
				+ "," + g(r[4 * i + 3]) + ");\n if(" + out(i) + ") alpha=0.0; else { vec4 q=texture2D(inputImageTexture,"
				+ "vec2(sX+p.x*fW,sY+p.y*fH)); texel=q.rgb; alpha=q.a; } }\n";
	}

	public float[] getPartBox(int i) {
		return Arrays.copyOfRange(r, 4 * i, 4 * i + 4);
	}

	public int getPartAt(float x, float y) {
		for (int i = 0; i < getPartCount(); i++)
			if (in(i, x, y))
				return i;
		return -1;
	}

	/** Each part filled with its own colour. */
	public Bitmap getThumb() {
		if (thumb == null) {
			int n = 60;
			int[] px = new int[n * n];
			for (int i = 0; i < px.length; i++) {
				int p = getPartAt((i % n + .5f) / n, (i / n + .5f) / n);
				px[i] = Color.HSVToColor(new float[] { p * 67 % 360, .5f, .95f });
			}
			thumb = Bitmap.createBitmap(px, n, n, Bitmap.Config.ARGB_8888);
		}
		return thumb;
	}

	public String getName() {
		return getClass().getSimpleName() + index;
	}

	public String getThumbPath() {
		return null;
	}

	public String getShaderHeader() {
		return "";
	}

	public String getShaderContent() {
		return "";
	}

	public String[] getTexturePaths() {
		return null;
	}

	public int getStartTextId() {
		return 0;
	}
}
