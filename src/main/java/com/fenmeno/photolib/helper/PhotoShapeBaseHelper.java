/*
 * Puts a Shape menu in front of the editor's menus. A picked shape is kept in curShape, and
 * updateOperations sends effect, shape and frame to the surface instead of only effect and frame.
 */
package com.fenmeno.photolib.helper;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.Operation;
import com.fenmeno.corephoto.surface.operation.menu.IMenu;
import com.fenmeno.corephoto.surface.operation.menu.Menu;

import java.util.List;

/**
 * The photo editor with a Shape menu: the chosen shape masks the photo.
 */
public class PhotoShapeBaseHelper extends PhotoEditorBaseHelper {
	private static final int OP_TYPE_SHAPE = 4;
	protected List<IOperation> shapes = Operation.loadShapes();
	protected IOperation curShape = shapes.get(0);

	public PhotoShapeBaseHelper(EditorBaseActivityHolder activity) {
		super(activity);
	}

	@Override
	protected List<IOperation> loadMenus() {
		List<IOperation> menus = super.loadMenus();
		// Inserting at 0 makes Shape the first menu and moves every other menu down one position;
		// the lookups here go by command, not by position.
		menus.add(0, new Menu("Shape", "thumbs/menus/menu_shape.png", OP_TYPE_SHAPE));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		if (((IMenu) menus.get(position)).getCmd() == OP_TYPE_SHAPE)
			showList(shapes, curShape, OP_TYPE_SHAPE);
		else
			super.onMenuClick(position);
	}

	@Override
	protected void onOperationClick(int position) {
		// curOpType still tells which list was open, so only picks from the shape list change
		// curShape.
		if (curOpType == OP_TYPE_SHAPE)
			curShape = curOps.get(position);
		super.onOperationClick(position);
	}

	@Override
	public void updateOperations() {
		surfaceView.setOperation(curEffect, curShape, curFrame);
	}
}
