/*
 * Opens the contents screen with chosen intents and checks its header, its visible rows, the pages
 * logged by the tracker stub, and where Back leads. It also checks theme colours, scrolling to a
 * marked position, and Constant's shared history and screen list. setUp clears Constant's history
 * before each test so entries from other tests cannot change the outcomes.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.DataBaseHelper;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext.HistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The contents screen, driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class TocActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Constant.cleanHistory();
	}

	private static ActivityController<TocActivity> open(Intent intent) {
		ActivityController<TocActivity> controller = Robolectric.buildActivity(TocActivity.class, intent).setup();
		// Runs tasks posted to the main looper, such as list updates queued during setup.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		return controller;
	}

	private static TocActivity open(int id) {
		// id 0 is the top level of the contents tree; any other id opens that entry's children.
		return open(new Intent().putExtra("id", id)).get();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.category_list);
	}

	private static List<String> rows(Activity activity) {
		ListView listView = list(activity);
		List<String> rows = new ArrayList<String>();
		// Only rows laid out on screen are children, so this gives the visible rows, not the whole
		// adapter.
		for (int i = 0; i < listView.getChildCount(); i++)
			rows.add(((TextView) listView.getChildAt(i)).getText().toString());
		return rows;
	}

	private static String header(Activity activity) {
		return ((TextView) activity.findViewById(R.id.categoryTitle)).getText().toString();
	}

	private static List<String> trackedPages() {
		List<String> pages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GoogleAnalyticsTracker.TAG))
			pages.add(item.msg.substring(item.msg.indexOf(' ') + 1));
		return pages;
	}

	private static Intent pressBack(Activity activity) {
		// Only the key-down event is sent, and that alone must finish the screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// Returns the next started intent, or null when no activity was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void execSQL(String sql, Object... args) {
		// Each call makes a new helper, which opens or creates the same database file before
		// running the statement.
		new DataBaseHelper(context).getWritableDatabase().execSQL(sql, args);
	}

	@Test
	public void opensOnTheTopLevel() {
		TocActivity activity = open(new Intent()).get();
		assertEquals("Contents", header(activity));
		assertEquals(List.of("Chapter 1 Spring", "Chapter 2 Summer", "Chapter 3 Autumn"), rows(activity));
		assertEquals(List.of("/Jiuboo/novel/Toc"), trackedPages());
	}

	@Test
	public void clickOnAnEntryWithChildrenOpensItsList() {
		TocActivity activity = open(new Intent()).get();
		list(activity).getChildAt(0).performClick();
		// The first entry has no children, so the click starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		list(activity).getChildAt(1).performClick();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TocActivity.class.getName(), next.getComponent().getClassName());
		TocActivity nested = open(next).get();
		assertEquals("Chapter 2 Summer", header(nested));
		assertEquals(List.of("Rain", "Thunder"), rows(nested));
		// Index 1 is the nested screen's page view; index 0 is the top level's
		// "/Jiuboo/novel/Toc".
		assertEquals("/Jiuboo/novel/BookList", trackedPages().get(1));
	}

	@Test
	public void backOnTheTopLevelOpensThePagesOrTheCover() {
		Intent next = pressBack(open(0));
		assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
		// With no preface pages, Back from the top level goes to the cover instead.
		execSQL("delete from tbl_page");
		next = pressBack(open(0));
		assertEquals(CoverActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOnANestedListOpensTheTopLevel() {
		Intent next = pressBack(open(2));
		assertEquals(TocActivity.class.getName(), next.getComponent().getClassName());
		// The intent Back produced reopens the top-level list, not the nested one it came from.
		assertEquals(List.of("Chapter 1 Spring", "Chapter 2 Summer", "Chapter 3 Autumn"), rows(open(next).get()));
	}

	@Test
	public void markPositionScrollsToThatRowOnce() throws Exception {
		// Adds 30 top-level entries, with ids 10 to 39, so the list is taller than the screen and
		// position 20 needs a scroll.
		for (int i = 10; i < 40; i++)
			execSQL("insert into tbl_toc (id, icon, title, toc_title, parent_toc_id) values (?, 0, ?, ?, ?)",
					i, "Entry " + i, "Contents", 0);
		// As on a device, the window is attached before the scroll message can run.
		ActivityController<TocActivity> controller = Robolectric.buildActivity(TocActivity.class,
				new Intent().putExtra("mark_position", 20)).create().start().postCreate(null).visible().resume();
		ListView listView = list(controller.get());
		// Polls up to 100 times, 10 ms apart, until the row at the top (point 1,10) is position
		// 20. The scroll may be queued with a delay.
		for (int i = 0; i < 100 && listView.pointToPosition(1, 10) != 20; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
		assertEquals(20, listView.pointToPosition(1, 10));
		listView.setSelection(0);
		// After a manual reset to 0, pausing and resuming must not scroll back to 20, which shows
		// the mark is used once.
		controller.pause().resume();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertEquals(0, listView.pointToPosition(1, 10));
	}

	private static int rowColor(Activity activity) {
		return ((ColorDrawable) list(activity).getChildAt(0).getBackground()).getColor();
	}

	@Test
	public void themeSetsTheRowBackground() {
		execSQL("update tbl_setting set colors_type_id = ?", 3);
		// With colors_type_id 3, rows are painted "#f5e1cd".
		assertEquals(Color.parseColor("#f5e1cd"), rowColor(open(0)));
		// Activating theme 1 sets is_active to 1 for that row and 0 for the others; with it
		// active, rows are white.
		execSQL("update tbl_theme set is_active = (theme_no = ?)", 1);
		assertEquals(Color.WHITE, rowColor(open(0)));
	}

	@Test
	public void leavingStoresTheLastRead() {
		// Driving the screen all the way to destroy must leave it stored as the last-read screen.
		open(new Intent()).pause().stop().destroy();
		assertEquals(TocActivity.class, Constant.getStoredHistroy(context).getLastClass());
	}

	private static HistoryBean bean(int id) {
		HistoryBean hb = new HistoryBean(TocActivity.class);
		hb.addParam("id", id);
		return hb;
	}

	@Test
	public void historySkipsOnlyARepeatOfTheNewestAndStepsBackTwo() {
		HistoryBean a = bean(1), b = bean(2);
		Constant.addHistory(a);
		Constant.addHistory(b);
		// Same key as b, the newest, so it is skipped. The history is then a, b, and a bean with
		// id 3.
		Constant.addHistory(bean(2));
		Constant.addHistory(bean(3));
		// Returns the entry before the newest, b. The next call finds none to return and gives
		// null.
		assertSame(b, Constant.getLastHistroyAndRemove());
		assertNull(Constant.getLastHistroyAndRemove());
		Constant.addHistory(b);
		// A repeat of a, which is not the newest entry, is still added, so b is again the one
		// returned.
		Constant.addHistory(bean(1));
		assertSame(b, Constant.getLastHistroyAndRemove());
	}

	@Test
	public void finishActivitiesFinishesEveryOpenScreenOnce() {
		Activity toc = open(0);
		Activity pages = Robolectric.buildActivity(PageActivity.class).setup().get();
		// A one-element array lets the anonymous class count calls.
		final int[] finishCalls = {0};
		Constant.addRunningActivity(new Activity() {
			@Override
			public void finish() {
				finishCalls[0]++;
			}
		});
		Constant.finishActivities();
		// The second call finds every screen already finished. The fake's finish runs only once,
		// so the list is emptied after the first call.
		Constant.finishActivities();
		assertTrue(toc.isFinishing());
		assertTrue(pages.isFinishing());
		assertEquals(1, finishCalls[0]);
	}
}
