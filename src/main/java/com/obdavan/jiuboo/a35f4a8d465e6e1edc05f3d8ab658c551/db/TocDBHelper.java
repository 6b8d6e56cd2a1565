/*
 * Looks up table-of-contents entries in tbl_toc, where each entry names its parent through
 * parent_toc_id. getTocByID and getSonTocs turn rows into Hashtables, and hasSonTocs tests whether
 * an id has children. The two navigation methods step through entries by id arithmetic and use
 * those lookups to skip parent entries, returning -1 when there is nothing to move to.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.Hashtable;

public class TocDBHelper extends DataBaseHelper {
	public TocDBHelper(Context context) {
		super(context);
	}

	/**
	 * Steps back one id, or two when the current entry's parent is the id just before it, so that
	 * parent is skipped. For id 5 with parent 4 the result is 3; with parent 2 it is 4. Ids of 0
	 * or below give -1. The id must exist, because a missing row leaves parent_toc_id null and
	 * unboxing it throws NullPointerException.
	 */
	public int getPreContentToc(int currentContentTocID) {
		int preContentToc = -1;
		if (currentContentTocID <= 0)
			return preContentToc;
		else {
			Hashtable currentToc = getTocByID(currentContentTocID);
			int parentTocID = (Integer) currentToc.get("parent_toc_id");
			if (parentTocID == currentContentTocID - 1)
				preContentToc = currentContentTocID - 2;
			else
				preContentToc = currentContentTocID - 1;
		}
		return preContentToc;
	}

	/**
	 * Moves forward one id at a time, recursing past each id that has children, and returns the
	 * first childless id that exists, or -1. From 3, when 4 has children and 5 exists without any,
	 * the result is 5.
	 */
	public int getNextContentToc(int currentContentTocID) {
		int nextContentTocID = currentContentTocID + 1;
		if (hasSonTocs(nextContentTocID))
			return getNextContentToc(nextContentTocID);
		else {
			Object obj = getTocByID(nextContentTocID).get("id");
			// An empty table from getTocByID means no row has this id.
			return obj == null ? -1 : nextContentTocID;
		}
	}

	public boolean hasSonTocs(int id) {
		String colnames[] = { "id", "icon", "title", "note", "toc_title",
				"parent_toc_id" };
		Cursor c = null;
		try {
			c = sdb.query("tbl_toc", colnames, "parent_toc_id=?",
					new String[] { "" + id }, null, null, "id asc");
			if (c == null)
				return false;
			// True when at least one row names id as its parent.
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

	/**
	 * Returns the children of parentTocID in ascending id order. Here icon is kept as a String,
	 * and a null note or toc_title becomes "", but title is stored as read.
	 */
	public ArrayList getSonTocs(int parentTocID) {
		ArrayList aList = new ArrayList();

		String colnames[] = { "id", "icon", "title", "note", "toc_title",
				"parent_toc_id" };
		Cursor c = null;
		try {
			c = sdb.query("tbl_toc", colnames, "parent_toc_id=?",
					new String[] { "" + parentTocID }, null, null, "id asc");
			if (c != null) {
				int colID = c.getColumnIndex("id");
				int colIcon = c.getColumnIndex("icon");
				int colTitle = c.getColumnIndex("title");
				int colNote = c.getColumnIndex("note");
				int colTocTitle = c.getColumnIndex("toc_title");
				int colParentTocID = c.getColumnIndex("parent_toc_id");
				if (c.moveToFirst()) {
					do {
						Hashtable htable = new Hashtable();
						aList.add(htable);

						htable.put("id", c.getInt(colID));
						htable.put("icon", c.getString(colIcon));
						htable.put("title", c.getString(colTitle));
						htable.put("note", c.getString(colNote) == null ? ""
								: c.getString(colNote));
						htable.put("toc_title",
								c.getString(colTocTitle) == null ? ""
										: c.getString(colTocTitle));
						htable.put("parent_toc_id", c.getInt(colParentTocID));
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

	public Hashtable getTocByID(long tocID) {
		Hashtable htable = new Hashtable();
		String colnames[] = { "id", "icon", "title", "note", "toc_title",
				"parent_toc_id" };
		Cursor c = null;
		try {
			c = sdb.query("tbl_toc", colnames, "id=?", new String[] { tocID
					+ "" }, null, null, null);
			if (c != null) {
				int colID = c.getColumnIndex("id");
				int colIcon = c.getColumnIndex("icon");
				int colTitle = c.getColumnIndex("title");
				int colNote = c.getColumnIndex("note");
				int colTocTitle = c.getColumnIndex("toc_title");
				int colParentTocID = c.getColumnIndex("parent_toc_id");
				if (c.moveToFirst()) {
					htable.put("id", c.getInt(colID));
					// Here icon is read as an Integer, while getSonTocs stores it as a String.
					htable.put("icon", c.getInt(colIcon));
					htable.put("title",
							c.getString(colTitle) == null ? "" : c
									.getString(colTitle));
					htable.put("toc_title",
							c.getString(colTocTitle) == null ? "" : c
									.getString(colTocTitle));
					htable.put("note", c.getString(colNote) == null ? ""
							: c.getString(colNote));
					htable.put("parent_toc_id", c.getInt(colParentTocID));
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
		return htable;
	}
}
