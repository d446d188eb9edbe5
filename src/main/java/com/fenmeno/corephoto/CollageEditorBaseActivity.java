package com.fenmeno.corephoto;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenmeno.corephoto.support.TemplateGenerator;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;

/**
 * The collage editor: the layout of INTENT_TEMPLATE_INDEX filled with INTENT_FILES; a subclass
 * binds its helper.
 */
public abstract class CollageEditorBaseActivity extends EditorBaseActivityHolder {
	/** The layout of index, a grid here; null for a free collage. */
	public ILayout getLayout(int index) {
		return TemplateGenerator.getGrid(index);
	}

	/** Lets the helper ask for photos for its number empty parts. */
	public void pickPhotos(int number) {
		pickMultiplePhotos(number);
	}

	/** Opens a picker for at most number photos; the paths come back under 2002. */
	protected void pickMultiplePhotos(int number) {
	}
}
