/*
 * Launches the preface and cover screens under Robolectric against the shipped data and checks
 * what they show. Both go through BaseActivity.onCreate, so the database is created from the raw
 * SQL file before they read it.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that Back from the contents leads to. */
@RunWith(RobolectricTestRunner.class)
public class PageAndCoverTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void pageActivityShowsThePrefacePagesInOrder() {
		// setup drives the activity through create, start and resume.
		String text = text(Robolectric.buildActivity(PageActivity.class).setup().get(), R.id.page_text);
		int foreword = text.indexOf("Foreword");
		int first = text.indexOf("A short book of the year");
		int preface = text.indexOf("Preface");
		int second = text.indexOf("Read it in any order");
		// indexOf gives -1 for absent text, which fails 0 <= foreword. The chain checks that each
		// title precedes its content and that the first page precedes the second. On failure, the
		// whole text is the message.
		assertTrue(text, 0 <= foreword && foreword < first && first < preface && preface < second);
	}

	@Test
	public void coverActivityShowsTheCover() {
		Activity activity = Robolectric.buildActivity(CoverActivity.class).setup().get();
		assertEquals("The Four Seasons", text(activity, R.id.book_name));
		assertEquals("Sample Author", text(activity, R.id.book_auther));
		ImageView cover = (ImageView) activity.findViewById(R.id.cover_image);
		// The shadow records the resource id the drawable came from, proving that the cover column
		// resolved to R.drawable.cover.
		assertEquals(R.drawable.cover, shadowOf(cover.getDrawable()).getCreatedFromResId());
	}
}
