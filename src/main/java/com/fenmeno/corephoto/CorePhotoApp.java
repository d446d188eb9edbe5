/*
 * Sets up the shared singletons once per process, before any activity runs: the settings store,
 * the photo-folder helper, and the image loader with its default configuration.
 */
package com.fenmeno.corephoto;

import android.app.Application;

import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.CfManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CorePhotoApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CfManager.init(this);
		AppUtils.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
