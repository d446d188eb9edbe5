package com.fenmeno.corephoto.surface.operation.menu;

import com.fenmeno.corephoto.surface.operation.IOperation;

public interface IMenu extends IOperation {
	/**
	 * The command that a click on this menu runs.
	 */
	public int getCmd();
}
