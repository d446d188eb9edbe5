/*
 * Camera screen that reuses the base camera activity but plugs in the mirror helper.
 */
package com.fenmeno.photoeditor.collagemaker;

import android.os.Bundle;
import android.view.View;

import com.fenmeno.photoeditor.collagemaker.helper.MirrorCameraHelper;
import com.fenmeno.photolib.CameraBaseActivity;

public class MirrorCameraActivity extends CameraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the layout exists.
        findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
    }
    @Override
    protected void createHelper() {
        // The base class's helper field is set to the mirror variant.
        helper = new MirrorCameraHelper(this);
    }
}
