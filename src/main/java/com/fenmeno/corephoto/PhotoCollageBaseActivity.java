package com.fenmeno.corephoto;

/**
 * The grid collage; a subclass binds its helper and its picker.
 */
public abstract class PhotoCollageBaseActivity extends CollageEditorBaseActivity {
}
