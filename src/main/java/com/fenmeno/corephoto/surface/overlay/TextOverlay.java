package com.fenmeno.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A line of text drawn over the photo; it starts in the middle and can be dragged, scaled and
 * turned.
 */
public class TextOverlay extends OpenGLOverlay {
	private String text;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextOverlay(String text, int displayWidth, int displayHeight) {
		super(null, displayWidth, displayHeight, 0);
		this.text = text;
		paint.setColor(Color.WHITE);
		paint.setShadowLayer(3, 1, 1, Color.BLACK);
		paint.setTextSize(displayWidth / 10f);
		setSize(paint.measureText(text) + 8, paint.getTextSize() * 1.4f);
	}

	@Override
	protected Bitmap createBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) width), Math.max(1, (int) height), Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 4, paint.getTextSize(), paint);
		return bitmap;
	}
}
