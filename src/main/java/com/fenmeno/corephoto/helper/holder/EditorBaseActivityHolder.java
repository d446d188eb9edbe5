/*
 * Gives every editor the same layout and passes the work to a helper. onCreate sets the layout
 * before the subclass creates the helper, so the helper's onCreate can find its views. Clicks,
 * back presses and activity results all go to the helper, and back closes the screen only when the
 * helper did not take it.
 */
package com.fenmeno.corephoto.helper.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenmeno.corephoto.R;
import com.fenmeno.corephoto.helper.BaseHelper;

/**
 * An editor screen: action bar, the surface's place, the lists and the menu bar; its helper does
 * the work.
 */
public abstract class EditorBaseActivityHolder extends Activity {
	public View actionBarView;
	public BaseHelper<?> helper;

	protected abstract void createHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);
		actionBarView = findViewById(R.id.action_bar);
		// createHelper must assign helper, because the next line calls it.
		createHelper();
		helper.onCreate();
	}

	public void onBtnClick(View view) {
		helper.onBtnClick(view.getId());
	}

	@Override
	public void onBackPressed() {
		if (!helper.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		helper.onActivityResult(requestCode, resultCode, data);
	}
}
