/*
 * Mirror editor screen built on the base photo editor. It shows an interstitial when created,
 * turns on two extra actions, and supplies the mirror helper.
 */
package com.fenmeno.photoeditor.collagemaker;

import android.os.Bundle;
import android.view.View;

import com.fenmeno.photoeditor.collagemaker.helper.MirrorEditorHelper;
import com.fenmeno.photolib.PhotoEditorBaseActivity;

import xavier.lib.XavierAPI;

public class MirrorEditorActivity extends PhotoEditorBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XavierAPI.showInterstitial(this);
        // actionBarView comes from the base class, so these lookups must follow super.onCreate.
        actionBarView.findViewById(R.id.action_random).setVisibility(View.VISIBLE);
        actionBarView.findViewById(R.id.action_change).setVisibility(View.VISIBLE);
    }
    @Override
    protected void createHelper() {
        helper = new MirrorEditorHelper(this);
    }
}
