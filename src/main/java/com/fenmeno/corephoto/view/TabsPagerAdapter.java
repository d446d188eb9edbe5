/*
 * Feeds a pager with two template tabs, each a fresh TemplateFragment whose arguments select what
 * it lists.
 */
package com.fenmeno.corephoto.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		// Any index other than 0 or 1 leaves the bundle without a type.
		TemplateFragment fragment = new TemplateFragment();
		Bundle b = new Bundle();
		// template type 2 lists curves, 1 lists grids
		switch (index) {
		case 0:
			
			b.putInt("INTENT_TEMPLATE_TYPE", 2);
			break;
		case 1:
			b.putInt("INTENT_TEMPLATE_TYPE", 1);
			break;
			
		}
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public int getCount() {
		// Limits the pager to indexes 0 and 1.
		return 2;
	}

}
