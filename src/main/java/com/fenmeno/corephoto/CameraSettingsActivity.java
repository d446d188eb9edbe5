package com.fenmeno.corephoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenmeno.corephoto.support.CfManager;

/**
 * The camera's settings, kept at once: which camera opens (PREF_CAMERA_ID) and the width of the
 * saved pictures (PREF_PICTURE_SIZE).
 */
public class CameraSettingsActivity extends Activity {
	private LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(24, 24, 24, 24);
		addChoice(R.id.settings_camera_rg, R.string.camera_settings_camera, R.array.camera_ids, "PREF_CAMERA_ID", 0, false);
		addChoice(R.id.settings_size_rg, R.string.camera_settings_size, R.array.picture_sizes, "PREF_PICTURE_SIZE", 1024, true);
		setContentView(ll);
	}

	/**
	 * A radio list of the labels; choosing one keeps its index under key, or its number when
	 * numeric.
	 */
	private void addChoice(int id, int title, int labels, final String key, int defValue, final boolean numeric) {
		TextView tv = new TextView(this);
		tv.setText(title);
		ll.addView(tv);
		RadioGroup rg = new RadioGroup(this);
		rg.setId(id);
		final String[] items = getResources().getStringArray(labels);
		int cur = CfManager.getInstantce().getPrefValue(key, defValue);
		for (int i = 0; i < items.length; i++) {
			RadioButton rb = new RadioButton(this);
			rb.setId(i + 1);
			rb.setText(items[i]);
			rg.addView(rb);
			if ((numeric ? Integer.parseInt(items[i]) : i) == cur)
				rg.check(i + 1);
		}
		rg.setOnCheckedChangeListener((group, checkedId) -> CfManager.getInstantce().setPrefValue(key,
				numeric ? Integer.parseInt(items[checkedId - 1]) : checkedId - 1));
		ll.addView(rg);
	}
}
