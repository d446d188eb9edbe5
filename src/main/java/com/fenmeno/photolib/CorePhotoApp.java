/*
 * Application subclass that runs the corephoto setup first, then initializes XavierAPI and starts
 * it.
 */
package com.fenmeno.photolib;

import xavier.lib.XavierAPI;

public class CorePhotoApp extends com.fenmeno.corephoto.CorePhotoApp {

	@Override
	public void onCreate() {
		super.onCreate();

		initXavier();
	}

	protected void initXavier() {
		// The init call comes before the start call.
		XavierAPI.init(this);
		XavierAPI.start(this);
	}
}
