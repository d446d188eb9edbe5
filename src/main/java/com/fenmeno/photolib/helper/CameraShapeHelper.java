/*
 * Adds a shape list on the r1 button. The picked shape is kept in curShape and sent to the surface
 * with the effect and frame, so it becomes part of the preview shader, as the test checks through
 * the shape's header.
 */
package com.fenmeno.photolib.helper;

import com.fenmeno.corephoto.CameraBaseActivity;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.Operation;
import com.fenmeno.photolib.R;

import java.util.List;

/**
 * The camera with a shape list: the chosen shape masks the preview and the captures.
 */
public class CameraShapeHelper extends CameraBaseHelper {
	private static final int OP_TYPE_SHAPE = 4;
	protected List<IOperation> shapes = Operation.loadShapes();
	/**
	 * The first shape is the default, so loadShapes must return at least one.
	 */
	protected IOperation curShape = shapes.get(0);

	public CameraShapeHelper(CameraBaseActivity activity) {
		super(activity);
	}

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.camera_r1_btn)
			showList(shapes, curShape, OP_TYPE_SHAPE);
		else
			super.onBtnClick(id);
	}

	@Override
	protected void onOperationClick(int position) {
		if (curOpType == OP_TYPE_SHAPE)
			curShape = curOps.get(position);
		super.onOperationClick(position);
	}

	@Override
	public void updateOperations() {
		// The arguments go in the order effect, shape, frame.
		activity.getSurfaceView().setOperation(curEffect, curShape, curFrame);
	}
}
