package com.fenmeno.corephoto;

import android.os.Bundle;

/**
 * The camera with a shape list under camera_r1_btn.
 */
public class CameraShapeActivity extends CameraBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showR1Button(R.string.camera_shape);
	}
}
