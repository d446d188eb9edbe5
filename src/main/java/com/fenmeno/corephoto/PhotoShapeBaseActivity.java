package com.fenmeno.corephoto;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;

/**
 * The shape editor; a subclass binds its helper.
 */
public abstract class PhotoShapeBaseActivity extends EditorBaseActivityHolder {
}
