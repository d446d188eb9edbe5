/*
 * Shows the saved photos as square thumbnails a third of the screen width wide, loaded from file
 * URIs by ImageLoader. A tap hands the position to goPhotoActivity, which subclasses fill in. The
 * adapter wraps the files list itself, so the list is refilled in place rather than replaced. When
 * the screen opens with INTENT_FILE, it jumps straight to that photo.
 */
package com.fenmeno.corephoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenmeno.corephoto.support.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GalleryActivity extends Activity {
	protected List<File> files;
	private ArrayAdapter<File> adapter;

	/** The .jpg files of the photo folder, newest first (then name descending). */
	public static List<File> listPhotos() {
		File[] a = AppUtils.getInstantce().getRootFolder().listFiles(f -> f.getName().endsWith(".jpg"));
		List<File> l = new ArrayList<File>(Arrays.asList(a));
		Collections.sort(l, (x, y) -> {
			// The long difference is turned into ±1 rather than cast to int, because a cast could
			// overflow and flip the sign for times about 25 days or more apart.
			long d = y.lastModified() - x.lastModified();
			return d != 0 ? (d > 0 ? 1 : -1) : y.getName().compareTo(x.getName());
		});
		return l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		files = listPhotos();
		final int size = getResources().getDisplayMetrics().widthPixels / 3;
		adapter = new ArrayAdapter<File>(this, 0, files) {
			@Override
			public View getView(int position, View v, ViewGroup parent) {
				ImageView iv = (ImageView) v;
				if (iv == null) {
					iv = new ImageView(getContext());
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
				}
				ImageLoader.getInstance().displayImage("file://" + getItem(position).getAbsolutePath(), iv);
				return iv;
			}
		};
		GridView gv = (GridView) findViewById(R.id.gallery_gv);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener((p, v, position, id) -> goPhotoActivity(position));
		// After a capture the camera opens the gallery on the new photo.
		File file = (File) getIntent().getSerializableExtra("INTENT_FILE");
		// Checking savedInstanceState keeps a re-created activity, for example after a rotation,
		// from opening the photo a second time.
		if (savedInstanceState == null && file != null)
			goPhotoActivity(files.indexOf(file));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refills the same list the adapter wraps, so photos saved or deleted on other screens
		// appear on return.
		files.clear();
		files.addAll(listPhotos());
		adapter.notifyDataSetChanged();
	}

	public void onBtnClick(View view) {
	}

	protected void goPhotoActivity(int position) {
	}
}
