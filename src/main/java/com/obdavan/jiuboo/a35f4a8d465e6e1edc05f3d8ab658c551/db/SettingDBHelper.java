/*
 * Reads the theme list from the tbl_theme table through the inherited sdb handle, and closes the
 * cursor in a finally block.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.Hashtable;

public class SettingDBHelper extends DataBaseHelper {

	public SettingDBHelper(Context context) {
		super(context);
	}

	/**
	 * Returns every tbl_theme row in ascending id order, one Hashtable per row with Integer id,
	 * theme_no and is_active and a String theme_name. The list is empty when the table is empty or
	 * a query error is caught.
	 */
	public ArrayList getThemes(int fontThemeID) {
		ArrayList aList = new ArrayList();
		Cursor c = null;
		String[] colnames = { "id", "theme_no", "theme_name", "is_active" };
		try {
			c = sdb.query("tbl_theme", colnames, null, null, null, null, "id asc");
			if (c != null) {
				int colID = c.getColumnIndex("id");
				int colThemeNo = c.getColumnIndex("theme_no");
				int colThemeName = c.getColumnIndex("theme_name");
				int colActive = c.getColumnIndex("is_active");
				if (c.moveToFirst()) {
					do {
						Hashtable htable = new Hashtable();
						aList.add(htable);
						htable.put("id", c.getInt(colID));
						htable.put("theme_no", c.getInt(colThemeNo));
						htable.put("theme_name", c.getString(colThemeName));
						htable.put("is_active", c.getInt(colActive));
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
}
