package com.fenmeno.corephoto;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;

/**
 * The photo editor; a subclass binds its helper.
 */
public abstract class PhotoEditorBaseActivity extends EditorBaseActivityHolder {
}
