/*
 * Draws one loaded image through the current mirror operation and lets the user pan it. The
 * mirror's row and column counts split the surface into cells. computeFillRatio scales the image
 * to cover one cell and stores the visible window, as a start (sX, sY) and a size (fW, fH) in 0..1
 * image units, which drawFrame passes to the overlay on every frame. shouldUpdateBound marks the
 * window stale when the mirror, the overlays or the surface size change. A touch that hits no text
 * or sticker selects a placeholder, and dragging it shifts sX and sY.
 */
package com.fenmeno.photoeditor.collagemaker.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.fenmeno.corephoto.controller.MultiTouchController;
import com.fenmeno.corephoto.surface.EditorBaseGLSV;
import com.fenmeno.corephoto.surface.listener.GLSVListener;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.overlay.OpenGLOverlay;
import com.fenmeno.corephoto.surface.overlay.Overlay;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.IMirror;
import com.fenmeno.photoeditor.collagemaker.surface.overlay.MirrorOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class MirrorGLSV extends EditorBaseGLSV {

	private static final String TAG = "MirrorGLSV";

	/**
	 * fW and fH stay at most 1 because the image is scaled to cover a cell.
	 */
	private float sX, sY, fW, fH;
	/**
	 * Window start captured when a drag begins; drag offsets are added to these values.
	 */
	private float tempSX, tempSY;
	private float rows, cols;
	private boolean shouldUpdateBound;

	private IMirror mirror;
	protected float imgWidth;
	protected float imgHeight;
	private float maxX;
	private float maxY;

	public MirrorGLSV(Context context, GLSVListener listener) {
		super(context, listener);
	}

	// Stand-in selection used when dragging the mirrored image itself
	private OpenGLOverlay dummyOverlay = new OpenGLOverlay("", 0, 0, 1) {

		@Override
		public void draw() {
		}

		@Override
		public void load() {
		}

		@Override
		public void unload() {
		}
	};

	@Override
	public void setOperation(IOperation... ops) {

		for (IOperation op : ops) {
			// Only the first mirror that differs from the current one resets the window, so
			// reselecting the same mirror keeps any panning.
			if (op instanceof IMirror && (mirror == null || mirror != op)) {
				shouldUpdateBound = true;
				mirror = (IMirror) op;
				break;
			}
		}
		super.setOperation(ops);
	}

	@Override
	public void addOverlays(final File... files) {
		// Runs on the rendering thread. The first file becomes the drawn overlay, and the window
		// is recomputed on the next frame.
		queueEvent(new Runnable() {

			@Override
			public void run() {
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						OpenGLOverlay img = new MirrorOverlay(files[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i);
						overlays.add(img);
					}
					curOverlay = (OpenGLOverlay) overlays.get(0);
					shouldUpdateBound = true;
				}
			}
		});

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		shouldUpdateBound = true;
		super.onSurfaceChanged(gl, width, height);

	}

	@Override
	protected void drawFrame() {

		GLES20.glClearColor(1f, 1f, 1f, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		if (curOverlay == null) {
			return;
		}
		// Must run before the setters below.
		computeFillRatio();
		curOverlay.setSX(sX);
		curOverlay.setSY(sY);
		// Shaders fold each cell into the first 1/rows or 1/cols of the coordinate range (for two
		// columns, s runs 0 to 0.5), so scaling by rows and cols makes that range span exactly fH
		// and fW.
		curOverlay.setFH(fH * rows);
		curOverlay.setFW(fW * cols);
		curOverlay.draw();
	}

	private void computeFillRatio() {

		if (shouldUpdateBound) {
			imgWidth = curOverlay.getImageWidth();
			imgHeight = curOverlay.getImageHeight();
			// The image size is not known yet; returning keeps shouldUpdateBound set, so the next
			// frame tries again.
			if (imgHeight == 0 || imgWidth == 0) {
				return;
			}
			float nW, nH;
			rows = mirror.getRows();
			cols = mirror.getCols();
			float disWidth = surWidth / cols;
			float disHeight = (surHeight / rows);
			// Matches the image's relatively shorter side to the cell so that the other side
			// overflows. Example: a 1000x800 surface with 1 row and 2 columns gives a 500x800
			// cell; a 1000x1000 image becomes 800x800, so fW = 0.625, fH = 1, sX = 0.1875 and maxX
			// = 0.375.
			if (disHeight >= disWidth) {
				if (disHeight / disWidth >= imgHeight / imgWidth) {
					nH = disHeight;
					nW = imgWidth * nH / imgHeight;
				} else {
					nW = disWidth;
					nH = nW * imgHeight / imgWidth;
				}
			} else {
				if (disWidth / disHeight > imgWidth / imgHeight) {
					nW = disWidth;
					nH = nW * imgHeight / imgWidth;
				} else {
					nH = disHeight;
					nW = imgWidth * nH / imgHeight;
				}
			}
			fW = disWidth / nW;
			fH = disHeight / nH;
			sX = (1 - fW) / 2;
			sY = (1 - fH) / 2;

			maxX = 1 - fW;
			maxY = 1 - fH;
			boundCheck();
			shouldUpdateBound = false;
			Log.d(TAG, "sX: " + sX + " sY:" + sY + " fW:" + fW + " fH:" + fH);
		}
	}

	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		Overlay ol = textManager.getDraggableObjectAtPoint(touchPoint);

		if (ol == null && stickerManager != null) {
			ol = stickerManager.getDraggableObjectAtPoint(touchPoint);
		}
		// Nothing else is under the finger, so the gesture pans the image from the current window
		// start.
		if (ol == null) {
			tempSX = sX;
			tempSY = sY;
			ol = dummyOverlay;
		}
		if (ol != selectedOverlay) {
			selectedOverlay = ol;
			listener.onOverlaySelect(selectedOverlay);
			requestRender();
		}

		return ol;
	}

	@Override
	public boolean setPositionAndScale(Overlay img, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {

		if (img == dummyOverlay) {
			float xOff = newImgPosAndScale.getXOff(), yOff = newImgPosAndScale.getYOff();

			// A 100 px drag on a 1000 px wide surface moves sX by 0.1 before clamping.
			sX = tempSX + xOff / surWidth;
			sY = tempSY + yOff / surHeight;

			boundCheck();
			requestRender();

		} else
			super.setPositionAndScale(img, newImgPosAndScale, touchPoint);
		return true;
	}

	/**
	 * maxX and maxY are never negative, since fW and fH are at most 1.
	 */
	private void boundCheck() {
		if (sX > maxX)
			sX = maxX;
		if (sX < 0)
			sX = 0;
		if (sY > maxY)
			sY = maxY;
		if (sY < 0)
			sY = 0;
	}
}
