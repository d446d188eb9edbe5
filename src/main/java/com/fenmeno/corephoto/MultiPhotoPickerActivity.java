/*
 * Collects every .jpg, .jpeg and .png path, in any letter case, from the public DCIM and Pictures
 * folders and their subfolders, and shows the paths as a grid. The intent action sets the mode.
 * With ACTION_PICK, the first tap returns. Otherwise taps toggle paths in picked, up to
 * INTENT_MULTIPLE_PICK_MAX_NUM, and a button returns them. picked keeps tap order, which becomes
 * the order of the returned array.
 */
package com.fenmeno.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the device's photos; returns the picked paths as INTENT_PATHS. */
public class MultiPhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener {
	private final List<String> paths = new ArrayList<String>();
	private final List<String> picked = new ArrayList<String>();
	private int maxNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picker);
		list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		String action = getIntent().getAction();
		// With no extra, the limit is Integer.MAX_VALUE, which means no cap.
		maxNum = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", Integer.MAX_VALUE);
		boolean multi = "ACTION_MULTIPLE_PICK".equals(action);
		findViewById(R.id.picker_collage_btn).setVisibility(multi ? View.VISIBLE : View.GONE);
		findViewById(R.id.picker_free_btn).setVisibility(multi ? View.VISIBLE : View.GONE);
		findViewById(R.id.picker_ok_btn).setVisibility("ACTION_MULTIPLE_PICK_WITH_OK_BTN".equals(action) ? View.VISIBLE : View.GONE);
		final int size = (int) (100 * getResources().getDisplayMetrics().density);
		GridView gv = (GridView) findViewById(R.id.picker_gv);
		gv.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView iv = (ImageView) convertView;
				if (iv == null) {
					iv = new ImageView(getContext());
					iv.setLayoutParams(new AbsListView.LayoutParams(-1, size));
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// Alpha is set on every bind because a recycled view keeps the alpha of the path
				// it showed last.
				iv.setAlpha(picked.contains(paths.get(position)) ? 0.4f : 1f);
				ImageLoader.getInstance().displayImage("file://" + paths.get(position), iv);
				return iv;
			}
		});
		gv.setOnItemClickListener(this);
	}

	private void list(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, and that branch is then
		// skipped.
		if (files == null)
			return;
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory())
				list(f);
			else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
				paths.add(f.getPath());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = paths.get(position);
		// Single pick: the path is added and the result is sent at once, through the same method
		// the buttons use.
		if (Intent.ACTION_PICK.equals(getIntent().getAction())) {
			picked.add(path);
			onPickerClick(view);
			return;
		}
		// remove returns true when the path was already picked, so a second tap unpicks it. A new
		// path is refused at the cap: with maxNum 3 and three picked, a fourth tap only shows the
		// toast, while tapping one of the three frees a slot.
		if (!picked.remove(path)) {
			if (picked.size() >= maxNum) {
				Toast.makeText(this, getString(R.string.picker_max, maxNum), Toast.LENGTH_SHORT).show();
				return;
			}
			picked.add(path);
		}
		view.setAlpha(picked.contains(path) ? 0.4f : 1f);
	}

	/** Returns the picked paths (RESULT_CANCELED when none). */
	public void onPickerClick(View v) {
		// The free-collage flag is true only when the free button sent the result.
		if (!picked.isEmpty())
			setResult(RESULT_OK, new Intent().putExtra("INTENT_PATHS", picked.toArray(new String[0]))
					.putExtra("INTENT_FOR_FREEE_COLLAGE", v.getId() == R.id.picker_free_btn));
		finish();
	}
}
