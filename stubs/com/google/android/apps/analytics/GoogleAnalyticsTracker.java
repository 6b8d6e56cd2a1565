/*
 * Stand-in for the page-view tracker of Google Analytics for Android, which no package registry
 * serves. It has only the members that this app calls: trackPageView writes the page's path to
 * the log and sends nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	public static final String TAG = "GoogleAnalyticsTracker";

	private static GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private String accountId = null;

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	/**
	 * Only logs "accountId path" under TAG and sends nothing, unlike the real tracker, which
	 * queues the hit for dispatch.
	 */
	public void trackPageView(String pageUrl) {
		Log.i(TAG, accountId + " " + pageUrl);
	}
}
