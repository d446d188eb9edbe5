/*
 * Builds collage layouts from two static tables: each GRIDS string becomes a Grid of rectangles
 * and each CURVES row becomes a Curve, both tagged with their table index.
 */
package com.fenmeno.corephoto.support;

import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.Grid;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.corephoto.surface.operation.collage.curve.Curve;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts; an index is the place in its list.
 */
public class TemplateGenerator {
	/** Per part 4 digits x, y, w, h in sixths. */
	private static final String[] GRIDS = { "00363036", "00630363", "002620264026", "006202620462", "003630333333",
			"006303333333", "0033303303333333", "0036303232323432", "00333033032323234323",
			"003230320232323204323432", "002320234023032323234323", "0022202240220262042224224422",
			"002220224022022222224222042224224422" };
	/** Curve parameters, see Curve. */
	private static final float[][] CURVES = { { 0, 0, .08f, 1, .5f }, { 0, -1, 0, 0, .5f }, { 2, 0, 0, 0, .3f },
			{ 1, 0, .06f, 1.5f, .33f, .67f }, { 0, 0, .05f, 2, .33f, .67f }, { 2, 0, 0, 0, .2f, .4f },
			{ 0, -1, 0, 0, .25f, .75f }, { 1, 0, .04f, 2, .25f, .5f, .75f }, { 1, .5f, .05f, 2, .5f },
			{ 0, .3f, .05f, 1, .25f, .5f, .75f } };

	public static List<IOperation> loadAllGrids() {
		List<IOperation> l = new ArrayList<IOperation>();
		// The loop index is passed on as the layout's index, so each layout knows its place in
		// this list.
		for (int i = 0; i < GRIDS.length; i++)
			l.add(getGrid(i));
		return l;
	}

	/** The first count curves. */
	public static List<IOperation> loadAllCurves(int count) {
		List<IOperation> l = new ArrayList<IOperation>();
		// count must not exceed the number of CURVES rows, or getCurve throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < count; i++)
			l.add(getCurve(i));
		return l;
	}

	public static ILayout getGrid(int index) {
		String s = GRIDS[index];
		float[] r = new float[s.length()];
		// Each digit d becomes d/6, so "00363036" gives parts 0,0,.5,1 and .5,0,.5,1: the left and
		// right halves.
		for (int i = 0; i < r.length; i++)
			r[i] = (s.charAt(i) - '0') / 6f;
		return new Grid(index, r);
	}

	public static ILayout getCurve(int index) {
		return new Curve(index, CURVES[index]);
	}
}
