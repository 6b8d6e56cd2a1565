/*
 * Sets up what every screen shares when it is created. It opens a database helper for writing and
 * registers the screen in Constant's list of running screens, which finishActivities later closes.
 * It also starts the shared page-view tracker with the default account. On each resume it calls
 * updateTheme, which does nothing here.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.DataBaseHelper;

/**
 * Every screen's base: the settings database, the page-view tracker and the list of open screens
 * that Constant.finishActivities closes.
 */
public class BaseActivity extends Activity {

	protected DataBaseHelper dataBaseHelper = null;
	protected GoogleAnalyticsTracker tracker = null;
	protected String GOOGLE_TRACKER_ROOT_PATH = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataBaseHelper = new DataBaseHelper(this);
		Constant.addRunningActivity(this);
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(Constant.DEFAULT_GOOGLE_TRACKER_ID, this);
		// Read once per screen. DataBaseTest expects "/Jiuboo/novel/" from the shipped data, and
		// TocActivityTest sees the contents screen tracked as that root plus "Toc".
		GOOGLE_TRACKER_ROOT_PATH = Constant.getTrackRootPath(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateTheme();
	}

	/**
	 * Called on every resume; screens override it to apply the current theme.
	 */
	protected void updateTheme() {
	}
}
