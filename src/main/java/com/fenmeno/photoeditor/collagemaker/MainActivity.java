/*
 * Sends editor requests of type 101 to the mirror editor and all others to the base class, and
 * makes the camera button open the mirror camera.
 */
package com.fenmeno.photoeditor.collagemaker;

import android.content.Intent;

import com.fenmeno.photolib.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {
    @Override
    protected void goEditorActivity(File file) {
        // Type 101 selects the mirror editor.
        switch (curEditorType) {
            // mirror effect editor
            case 101:
                goEditorActivity(file, MirrorEditorActivity.class);
                break;
            default:
                super.goEditorActivity(file);
                break;
        }
    }
    @Override
    protected void goCamera() {
        Intent intent = new Intent(this, MirrorCameraActivity.class);
        // Request code 101 matches the mirror editor type.
        startActivityForResult(intent, 101);
    }
}
