/*
 * Holds a name, thumbnail path and command id, giving getCmd the id; its shader header and content
 * are null.
 */
package com.fenmeno.corephoto.surface.operation.menu;

import com.fenmeno.corephoto.surface.operation.Operation;

/**
 * A menu bar entry; it draws nothing.
 */
public class Menu extends Operation implements IMenu {
	private int cmd;

	public Menu(String name, String thumbPath, int cmd) {
		super(name, thumbPath, null, null);
		this.cmd = cmd;
	}

	public int getCmd() {
		return cmd;
	}
}
