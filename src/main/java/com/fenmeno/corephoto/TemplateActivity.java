/*
 * Shows two pages of collage layouts, curves at index 0 and grids at index 1, switched by two tab
 * buttons. getCollageActivity returns null here, so a subclass must name the collage screen that a
 * layout opens.
 */
package com.fenmeno.corephoto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenmeno.corephoto.surface.operation.collage.ILayout;
import com.fenmeno.corephoto.view.TabsPagerAdapter;

/**
 * Two tabs, curves and grids, of collage layouts; a tap opens getCollageActivity.
 */
public class TemplateActivity extends FragmentActivity implements View.OnClickListener {
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template);
		pager = (ViewPager) findViewById(R.id.template_vp);
		pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
		findViewById(R.id.tab_curves_btn).setOnClickListener(this);
		findViewById(R.id.tab_grids_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than the grids tab selects the curves page.
		pager.setCurrentItem(v.getId() == R.id.tab_grids_btn ? 1 : 0);
	}

	/** The collage screen for layout; subclasses name theirs. */
	public Class<?> getCollageActivity(ILayout layout) {
		return null;
	}
}
