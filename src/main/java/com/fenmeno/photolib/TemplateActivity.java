/*
 * Template picker built on the corephoto one. For each chosen layout it decides which collage
 * editor activity should open it.
 */
package com.fenmeno.photolib;

import android.os.Bundle;

import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.corephoto.surface.operation.collage.curve.ICurve;

public class TemplateActivity extends com.fenmeno.corephoto.TemplateActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Class<?> getCollageActivity(ILayout layout) {
		Class<?> collageActivity = PhotoCollageBaseActivity.class;

		// Layouts that implement ICurve go to PhotoCollageSBaseActivity. Every other layout,
		// including a null one, for which instanceof is false, keeps the default
		// PhotoCollageBaseActivity.
		if (layout instanceof ICurve) {
			collageActivity = PhotoCollageSBaseActivity.class;
		}

		return collageActivity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
