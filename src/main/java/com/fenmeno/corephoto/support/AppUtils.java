package com.fenmeno.corephoto.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The photo folder and small helpers shared by the screens.
 */
public class AppUtils {
	private static AppUtils instance;
	private File rootFolder;

	public static AppUtils getInstantce() {
		return instance;
	}

	public static void init(Context context) {
		instance = new AppUtils();
		String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		instance.rootFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
	}

	/**
	 * The folder that photos are saved in; made when missing.
	 */
	public File getRootFolder() {
		if (!rootFolder.exists())
			rootFolder.mkdirs();
		return rootFolder;
	}

	/**
	 * A new photo's file in the photo folder, named by the time.
	 */
	public File newPhotoFile() {
		return new File(getRootFolder(), getTimeStamp() + ".jpg");
	}

	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}

	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
