/*
 * Pages through the saved photos, one PhotoFragment per photo, starting at INTENT_POSITION. file
 * always follows the page on show, so editPhoto and shapeEditPhoto, left to subclasses, know which
 * photo to act on. When an editor returns under request 1, the photos are listed again and the
 * same photo stays in view.
 */
package com.fenmeno.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenmeno.corephoto.view.PhotoFragment;

import java.io.File;
import java.util.List;

public class PhotoActivity extends FragmentActivity {
	protected File file;
	private List<File> files;
	private ViewPager pager;
	private FragmentStatePagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		files = GalleryActivity.listPhotos();
		adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return PhotoFragment.newInstance(files.get(position));
			}

			@Override
			public int getCount() {
				return files.size();
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes notifyDataSetChanged rebuild every page. This is needed
				// because the list is replaced as a whole and positions can shift.
				return POSITION_NONE;
			}
		};
		pager = (ViewPager) findViewById(R.id.photo_vp);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				file = files.get(position);
			}
		});
		show(getIntent().getIntExtra("INTENT_POSITION", 0));
	}

	private void show(int position) {
		pager.setCurrentItem(position, false);
		// Read back from the pager, so file matches the page the pager actually holds.
		file = files.get(pager.getCurrentItem());
	}

	public void onBtnClick(View view) {
		if (view.getId() == R.id.photo_edit_btn)
			editPhoto();
		else
			shapeEditPhoto();
	}

	protected void editPhoto() {
	}

	protected void shapeEditPhoto() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An editor saved a new photo: list again and stay on the photo on show.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			files = GalleryActivity.listPhotos();
			adapter.notifyDataSetChanged();
			// If the shown file is no longer listed, indexOf gives -1 and max falls back to the
			// first photo.
			show(Math.max(0, files.indexOf(file)));
		}
	}
}
