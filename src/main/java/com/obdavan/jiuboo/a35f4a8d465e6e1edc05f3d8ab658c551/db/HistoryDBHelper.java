/*
 * Stores the last-read screen as name/value pairs in tbl_history, one row per name.
 * addOrUpdateParams keeps a name unique by updating first and inserting only when no row matched.
 * getRows then reads integer values back as Integer.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The last-read screen as name/value rows. An Integer value is stored as an integer and read
 * back as Integer; any other value is stored as text.
 */
public class HistoryDBHelper extends DataBaseHelper {

	public HistoryDBHelper(Context context) {
		super(context);
	}

	public void cleanHistory() {
		// Removes every row, whatever its name.
		sdb.delete("tbl_history", null, null);
	}

	public void addOrUpdateParams(String name, Object value) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		// Only an Integer stays numeric; anything else, null included, is stored through "" +
		// value, so null becomes the text "null".
		if (value instanceof Integer)
			cv.put("object_value", (Integer) value);
		else
			cv.put("object_value", "" + value);
		// update reports how many rows changed. Zero means the name is new, so it is inserted;
		// this keeps one row per name as long as writes come only through here.
		if (sdb.update("tbl_history", cv, "name=?", new String[] { name }) == 0)
			sdb.insert("tbl_history", null, cv);
	}

	/**
	 * The value stored under this name, or null.
	 */
	public Object getHistory(String name) {
		ArrayList aList = getHistoryValues("name=?", new String[] { name });
		// With several rows of one name, the lowest id wins.
		return aList.isEmpty() ? null : ((Hashtable) aList.get(0)).get("object_value");
	}

	/**
	 * One Hashtable per row, with "name" and "object_value".
	 */
	public ArrayList getAllHistoryValue() {
		return getHistoryValues(null, null);
	}

	private ArrayList getHistoryValues(String selection, String[] args) {
		return getRows("tbl_history", new String[] { "name", "object_value" }, selection, args,
				"id asc");
	}
}
