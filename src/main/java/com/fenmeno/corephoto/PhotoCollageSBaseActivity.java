package com.fenmeno.corephoto;

import com.fenmeno.corephoto.support.TemplateGenerator;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;

/**
 * The curve collage; a subclass binds its helper and its picker.
 */
public abstract class PhotoCollageSBaseActivity extends CollageEditorBaseActivity {
	@Override
	public ILayout getLayout(int index) {
		return TemplateGenerator.getCurve(index);
	}
}
