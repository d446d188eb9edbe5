/*
 * Builds the home activity under Robolectric and prints the application class, the screen class,
 * and the text of every visible TextView, walking the view tree depth first.
 */
package com.fenmeno.photoeditor.collagemaker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: launches the home screen and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Application: " + home.getApplication().getClass().getName());
		System.out.println("Screen: " + home.getClass().getName());
		print(home.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown skips text views that are hidden themselves or whose parent is hidden.
		if (view instanceof TextView && view.isShown())
			System.out.println("  [" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
