/*
 * Checks each database helper against the book's shipped data. It also checks Constant's readers
 * of the general row, the round trip of the last-read history through the database, and reading
 * raw files by name. Some tests change or delete rows, and later assertions depend on those
 * changes.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.Constant;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.TocActivity;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext.HistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

/** The db helpers on the book's initial data. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bookInfoIsStoredAndReadBack() {
		BookGeneralDBHelper db = new BookGeneralDBHelper(context);
		assertEquals("The Four Seasons", db.getBookGeneral().get("book_name"));
		Hashtable book = new Hashtable();
		book.put("book_name", "Winter");
		// Only book_name is given. The next assertion shows that a missing field is stored as "".
		db.initBookGeneral(book);
		Hashtable newest = db.getBookGeneral();
		assertEquals("Winter", newest.get("book_name"));
		assertEquals("", newest.get("auther"));
	}

	@Test
	public void bookmarksAreAddedListedCountedAndDeleted() {
		BookmarkDBHelper db = new BookmarkDBHelper(context);
		long first = 0;
		// 21 bookmarks, one more than a page holds; toc_id i gets mark_position i * 10.
		for (int i = 1; i <= 21; i++) {
			Hashtable mark = new Hashtable();
			mark.put("mark_type", Constant.BOOKMARK_CONTNT);
			mark.put("toc_id", i);
			mark.put("page_id", 0);
			mark.put("note", "note " + i);
			mark.put("mark_position", i * 10);
			mark.put("total_position", 1000);
			long id = db.addBookmark(mark);
			if (i == 1)
				first = id;
		}
		Hashtable mark = db.getBookmark((int) first);
		assertEquals(1, mark.get("toc_id"));
		assertEquals("note 1", mark.get("note"));
		// No mark_content was given, and it reads back as "".
		assertEquals("", mark.get("mark_content"));
		ArrayList page1 = db.getBookmarks(1);
		assertEquals(20, page1.size());
		// The first page holds the 20 newest bookmarks, newest first, so it starts with toc 21.
		// The second page holds the one left, toc 1.
		assertEquals(21, ((Hashtable) page1.get(0)).get("toc_id"));
		ArrayList page2 = db.getBookmarks(2);
		assertEquals(1, page2.size());
		assertEquals(1, ((Hashtable) page2.get(0)).get("toc_id"));
		assertEquals(21, db.getBookmarksNumber());
		// The return is the number of rows deleted: 1 the first time, 0 when the bookmark is
		// already gone.
		assertEquals(1, db.deleteBookmark((int) first));
		assertEquals(0, db.deleteBookmark((int) first));
		assertEquals(20, db.getBookmarksNumber());
		assertTrue(db.getBookmark((int) first).isEmpty());
	}

	@Test
	public void contentIsFoundByItsContentsEntry() {
		ContentDBHelper db = new ContentDBHelper(context);
		assertEquals("Warm rain falls all afternoon.", db.getContentByTocID(3).get("content"));
		// Entry 2 has children and no content row, so an empty Hashtable comes back.
		assertTrue(db.getContentByTocID(2).isEmpty());
	}

	@Test
	public void prefacePagesAreReadInSeatOrderAndById() {
		PageDBHelper db = new PageDBHelper(context);
		assertTrue(db.hasPage());
		ArrayList pages = db.getPages();
		assertEquals(2, pages.size());
		assertEquals("Foreword", ((Hashtable) pages.get(0)).get("title"));
		int secondID = (Integer) ((Hashtable) pages.get(1)).get("id");
		assertEquals("Preface", db.getPage(secondID).get("title"));
		// Numbers pages from 1 in seat order; an unknown id such as 99 gives 0.
		assertEquals(2, db.getPageNumber(secondID));
		assertEquals(0, db.getPageNumber(99));
		db.getWritableDatabase().delete("tbl_page", null, null);
		assertFalse(db.hasPage());
	}

	@Test
	public void contentsQueriesWalkTheTree() {
		TocDBHelper db = new TocDBHelper(context);
		ArrayList top = db.getSonTocs(0);
		assertEquals(3, top.size());
		assertEquals("Chapter 2 Summer", ((Hashtable) top.get(1)).get("title"));
		assertEquals(2, db.getSonTocs(2).size());
		assertEquals("Thunder", db.getTocByID(4).get("title"));
		assertTrue(db.getTocByID(9).isEmpty());
		assertTrue(db.hasSonTocs(2));
		assertFalse(db.hasSonTocs(3));
		// Entry 2 has children, so the next content after 1 skips to 3. After 3 comes 4, and 5 has
		// none, giving -1.
		assertEquals(3, db.getNextContentToc(1));
		assertEquals(4, db.getNextContentToc(3));
		assertEquals(-1, db.getNextContentToc(5));
		assertEquals(1, db.getPreContentToc(3));
		// Going back works the same way: from 4 to 3 and from 3 to 1, while 0 gives -1.
		assertEquals(3, db.getPreContentToc(4));
		assertEquals(-1, db.getPreContentToc(0));
	}

	@Test
	public void themesAndSettings() {
		SettingDBHelper db = new SettingDBHelper(context);
		ArrayList themes = db.getThemes(0);
		assertEquals(4, themes.size());
		assertEquals(3, ((Hashtable) themes.get(3)).get("theme_no"));
		assertEquals(0, db.getCurrentTheme().get("theme_no"));
		// The comparison sets is_active to 1 only for theme_no 2, the theme named "Paper".
		db.getWritableDatabase().execSQL("update tbl_theme set is_active = (theme_no = ?)",
				new Object[] { 2 });
		assertEquals("Paper", db.getCurrentTheme().get("theme_name"));
		assertEquals(1, db.getSettingTable().get("colors_type_id"));
		assertEquals(16, db.getTextSize());
		assertEquals("BLACK", db.getFormattedTextColor());
	}

	@Test
	public void constantReadsTheGeneralRow() {
		assertEquals("Jiuboo novel", Constant.getAppType(context));
		assertEquals("EN", Constant.getLanguage(context));
		assertEquals("/Jiuboo/novel/", Constant.getTrackRootPath(context));
		assertFalse(new AppGeneralDBHelper(context).getAppGeneralTable().containsKey("user_ad_id"));
		// no user ad id is stored, so both turns give the built-in one
		assertEquals("ADMOB_ID_NOVEL", Constant.getAdmobID(context));
		assertEquals("ADMOB_ID_NOVEL", Constant.getAdmobID(context));
	}

	@Test
	public void lastReadIsStoredAndRestored() {
		HistoryBean hb = new HistoryBean(TocActivity.class);
		hb.addParam("id", 2);
		hb.addParam("title", "Summer");
		// Clears the shared history first, so recordLastRead stores this bean alone.
		Constant.cleanHistory();
		Constant.addHistory(hb);
		Constant.recordLastRead(context);
		HistoryBean restored = Constant.getStoredHistroy(context);
		assertEquals(TocActivity.class, restored.getLastClass());
		assertEquals(2, restored.getParamsTable().get("id"));
		assertEquals("Summer", restored.getParamsTable().get("title"));
		// Equal keys show that the params come back with the same names, values and types; id is
		// read back as an Integer.
		assertEquals(hb.getHistoryBeanKey(), restored.getHistoryBeanKey());
	}

	@Test
	public void rawFilesAreReadByName() {
		assertTrue(Constant.getContent(context, "init_data.sql").startsWith("CREATE TABLE"));
		assertEquals("", Constant.getContent(context, "missing.txt"));

		// A stream may report less than it holds as available.
		Context shortAvailable = new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				final Resources res = context.getResources();
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new FilterInputStream(res.openRawResource(id)) {
							@Override
							public int available() {
								return 1;
							}
						};
					}
				};
			}
		};
		assertEquals(Constant.getContent(context, "init_data.sql"), Constant.getContent(shortAvailable, "init_data.sql"));
	}
}
