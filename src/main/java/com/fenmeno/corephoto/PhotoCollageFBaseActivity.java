package com.fenmeno.corephoto;

import com.fenmeno.corephoto.surface.operation.collage.ILayout;

/**
 * The free collage: the photos as overlays that can be dragged, scaled and turned.
 */
public abstract class PhotoCollageFBaseActivity extends CollageEditorBaseActivity {
	@Override
	public ILayout getLayout(int index) {
		return null;
	}
}
