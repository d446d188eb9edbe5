package com.fenmeno.corephoto.surface.operation.collage.curve;

import com.fenmeno.corephoto.surface.operation.collage.ILayout;

/** Marks a layout whose parts are split by curves. */
public interface ICurve extends ILayout {
}
