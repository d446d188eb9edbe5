package com.fenmeno.corephoto;

import android.os.Bundle;

/**
 * The camera with a layout list under camera_r1_btn; its shots fill the layout's parts.
 */
public class CameraCollageActivity extends CameraBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showR1Button(R.string.camera_layout);
	}
}
