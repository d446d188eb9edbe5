/*
 * Builds the camera screen. onCreate sets the layout and puts a CameraGLSV at index 0 of
 * camera_fl, beneath the other children. It then creates the helper and calls the helper's
 * onCreate, which can reach the surface through getSurfaceView. Button clicks and back presses go
 * to the helper, and onResume and onPause pass the lifecycle on to the surface.
 */
package com.fenmeno.corephoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmeno.corephoto.helper.CameraBaseHelper;
import com.fenmeno.corephoto.surface.CameraGLSV;

/**
 * The camera screen: the preview under a bar of buttons (android:onClick "onBtnClick"); its helper
 * does the work.
 */
public class CameraBaseActivity extends Activity {
	protected CameraBaseHelper helper;
	protected CameraGLSV surfaceView;

	/**
	 * Subclasses override this to bind another helper; it runs after surfaceView is set.
	 */
	protected void createHelper() {
		helper = new CameraBaseHelper(this);
	}

	public CameraGLSV getSurfaceView() {
		return surfaceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		surfaceView = new CameraGLSV(this);
		((ViewGroup) findViewById(R.id.camera_fl)).addView(surfaceView, 0);
		createHelper();
		helper.onCreate();
	}

	/** Shows camera_r1_btn labelled label. */
	protected void showR1Button(int label) {
		Button btn = (Button) findViewById(R.id.camera_r1_btn);
		btn.setText(label);
		btn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		surfaceView.onResume();
	}

	@Override
	protected void onPause() {
		surfaceView.onPause();
		super.onPause();
	}

	public void onBtnClick(View view) {
		helper.onBtnClick(view.getId());
	}

	@Override
	public void onBackPressed() {
		// Back leaves the screen only when the helper did not take the press, for example when no
		// list was open.
		if (!helper.onBackPressed())
			super.onBackPressed();
	}
}
