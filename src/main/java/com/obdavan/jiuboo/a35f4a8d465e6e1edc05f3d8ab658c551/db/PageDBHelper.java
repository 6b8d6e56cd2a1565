/*
 * Reads and writes rows of the tbl_page table through the sdb handle inherited from
 * DataBaseHelper. Each read turns a cursor row into a Hashtable keyed by column name, with seat_no
 * stored as a String and a null content replaced by an empty string. getPages returns these tables
 * sorted by ascending seat_no, and getPageNumber parses seat_no back out of getPage's result.
 * Every query closes its cursor in a finally block, and a caught SQL error gives an empty or false
 * result instead of being thrown.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;

public class PageDBHelper extends DataBaseHelper {

	public PageDBHelper(Context context) {
		super(context);
	}

	/**
	 * Yields 0 when no page has this id: getPage then returns an empty table, "" + null gives
	 * "null", and parseInt throws, which the catch absorbs.
	 */
	public int getPageNumber(int pageID) {
		int pageNumber = 0;
		try {
			Hashtable htable = getPage(pageID);
			pageNumber = Integer.parseInt("" + htable.get("seat_no"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageNumber;
	}

	/**
	 * The page with this id. Result keys are id (Integer), seat_no (String), title, page_auther
	 * and content. Content is never null. The table is empty when no page has this id or on
	 * SQLException.
	 */
	public Hashtable getPage(int pageID) {
		Hashtable htable = new Hashtable();
		String colnames[] = {"id", "seat_no", "title", "page_auther", "content"};

		Cursor c = null;
		try {
			// The id is bound as text, so pageID 12 becomes the argument "12" for the placeholder;
			// if several rows match, only the first is read.
			c = sdb.query("tbl_page", colnames, "id=?", new String[] { "" + pageID }, null, null, null);
			if (c != null) {
				int colID = c.getColumnIndex("id");
				int colSeatNo = c.getColumnIndex("seat_no");
				int colTitle = c.getColumnIndex("title");
				int colPageAuther = c.getColumnIndex("page_auther");
				int colContent = c.getColumnIndex("content");
				if (c.moveToFirst()) {
					htable.put("id", c.getInt(colID));
					// The column is read as an int and then concatenated, so a stored seat_no of 3
					// gives the String "3", which getPageNumber turns back into 3.
					htable.put("seat_no", c.getInt(colSeatNo) + "");
					htable.put("title", c.getString(colTitle));
					htable.put("page_auther", c.getString(colPageAuther));
					String content = c.getString(colContent);
					if (content == null)
						content = "";
					htable.put("content", content);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				// Running in finally releases the cursor on the normal path and after a caught
				// exception.
				c.deactivate();
				c.close();
			}
		}
		return htable;
	}

	/**
	 * True when tbl_page holds at least one row; the sort order does not change the answer, and an
	 * SQL error gives false.
	 */
	public boolean hasPage() {
		String colnames[] = {"id"};
		Cursor c = null;
		try {
			c = sdb.query("tbl_page", colnames, null, null, null, null, "seat_no asc");
			if (c == null)
				return false;
			return c.moveToFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
	}

	public ArrayList getPages() {
		ArrayList aList = new ArrayList();

		String colnames[] = {"id", "seat_no", "title", "page_auther", "content"};
		Cursor c = null;
		try {
			c = sdb.query("tbl_page", colnames, null, null, null, null, "seat_no asc");
			if (c != null) {
				int colID = c.getColumnIndex("id");
				int colSeatNo = c.getColumnIndex("seat_no");
				int colTitle = c.getColumnIndex("title");
				int colPageAuther = c.getColumnIndex("page_auther");
				int colContent = c.getColumnIndex("content");
				if (c.moveToFirst()) {
					do {
						Hashtable htable = new Hashtable();
						// The table is added before it is filled, and the list holds the same
						// reference, so the filled values appear in it.
						aList.add(htable);

						htable.put("id", c.getInt(colID));
						htable.put("seat_no", c.getInt(colSeatNo) + "");
						htable.put("title", c.getString(colTitle));
						htable.put("page_auther", c.getString(colPageAuther));
						String content = c.getString(colContent);
						if (content == null)
							content = "";
						htable.put("content", content);
					} while (c.moveToNext());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return aList;
	}

	/**
	 * Inserts one row built from data's seat_no, title, page_auther and content, storing "" for
	 * any that is absent; no id is supplied. Each value is cast to String, so a non-String value
	 * throws ClassCastException before the insert, and the error is only logged.
	 */
	public void initPreface(Hashtable data) {
		try {
			String seatNo = (String) data.get("seat_no");
			String title = (String) data.get("title");
			String pageAuther = (String) data.get("page_auther");
			String content = (String) data.get("content");

			ContentValues initialValues = new ContentValues();
			initialValues.put("seat_no", seatNo == null ? "" : seatNo);
			initialValues.put("title", title == null ? "" : title);
			initialValues.put("page_auther", pageAuther == null ? "" : pageAuther);
			initialValues.put("content", content == null ? "" : content);
			sdb.insert("tbl_page", null, initialValues);
		} catch (Exception e) {
			Log.e("init tbl_page", e.getMessage());
		}
	}
}
