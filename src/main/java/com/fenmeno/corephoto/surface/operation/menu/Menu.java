package com.fenmeno.corephoto.surface.operation.menu;

import android.graphics.Bitmap;

/**
 * A menu bar entry; it draws nothing.
 */
public class Menu implements IMenu {
	private String name;
	private String thumbPath;
	private int cmd;

	public Menu(String name, String thumbPath, int cmd) {
		this.name = name;
		this.thumbPath = thumbPath;
		this.cmd = cmd;
	}

	public int getCmd() {
		return cmd;
	}

	public String getName() {
		return name;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public Bitmap getThumb() {
		return null;
	}

	public String getShaderHeader() {
		return null;
	}

	public String getShaderContent() {
		return null;
	}

	public String[] getTexturePaths() {
		return null;
	}

	public int getStartTextId() {
		return 0;
	}
}
