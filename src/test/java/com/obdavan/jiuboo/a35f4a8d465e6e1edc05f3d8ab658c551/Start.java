/*
 * Resolves the launcher activity from the package's manifest and runs it until resumed. It then
 * lays the window out at a fixed 480 by 800 size and prints every TextView's text depth first,
 * headed by the activity's simple name.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: launches the manifest's launcher activity under Robolectric, lets it resume and
 * prints the text that the screen shows, line by line. Not a test: run it with
 * mvn -q -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Limiting the intent to this package keeps other apps' launchers out of the match.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Class activityClass = Class.forName(info.activityInfo.name);
		Activity activity = (Activity) Robolectric.buildActivity(activityClass, launch).setup().get();
		View root = activity.findViewById(android.R.id.content);
		// Measuring and laying out are needed for a ListView to create its row views. Without them
		// an adapter-backed list has no children to print.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + activityClass.getSimpleName());
		print(root);
	}

	/**
	 * Walks the tree depth first. Any TextView subclass, such as a Button, prints its text, and
	 * other leaf views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
