/*
 * Opens the book database and, the first time it is opened, creates it from the raw SQL file.
 * Every other helper extends this class and reads rows through getRows. getRows turns each row
 * into a Hashtable keyed by column name, with values typed by the SQLite column type. The settings
 * and theme getters are built on getFirstRow, which limits the query to the lowest id.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.Constant;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Opens the book database in the app's database folder. A new database gets its tables and the
 * book's data from the SQL file res/raw/init_data.sql, one statement at a time.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * DataBaseTest shows the file starts with "CREATE TABLE", and that an unknown name makes
	 * getContent return "".
	 */
	public static final String INIT_DATA_FILE = "init_data.sql";

	protected Context context = null;
	/**
	 * Opened in the constructor, so every new helper holds its own writable handle, and subclasses
	 * query through it.
	 */
	protected SQLiteDatabase sdb = null;

	public DataBaseHelper(Context context) {
		super(context, Constant.DB_NAME, null, Constant.DATABASE_VERSION);
		this.context = context;
		// Opening it here runs onCreate on first use, so the tables exist before any query.
		sdb = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Splits on a semicolon followed by optional whitespace that ends in a newline. A
		// semicolon inside a line is therefore kept within its statement.
		String[] statements = Constant.getContent(context, INIT_DATA_FILE).split(";\\s*\n");
		for (int i = 0; i < statements.length; i++) {
			// Skips whitespace-only pieces, such as a trailing newline after the last statement.
			if (statements[i].trim().length() > 0)
				db.execSQL(statements[i]);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Keys are app_type, language and user_ad_id. A null column is left out.
	 */
	public Hashtable getAppGeneralTable() {
		return getFirstRow("tbl_appgeneral", new String[] { "app_type", "language", "user_ad_id" },
				null, null);
	}

	/**
	 * Keys are colors_type_id (Integer), text_size (Integer) and text_color.
	 */
	public Hashtable getSettingTable() {
		return getFirstRow("tbl_setting", new String[] { "colors_type_id", "text_size", "text_color" },
				null, null);
	}

	public int getTextSize() {
		// Unboxed, so a missing setting row or a NULL text_size makes the value null and throws.
		// The shipped data gives 16.
		return (Integer) getSettingTable().get("text_size");
	}

	public String getFormattedTextColor() {
		return (String) getSettingTable().get("text_color");
	}

	/**
	 * The active tbl_theme row, keyed as SettingDBHelper.getThemes keys it. Empty when no theme
	 * is active.
	 */
	public Hashtable getCurrentTheme() {
		// Matches is_active stored as 1. The tests set it with a comparison, which yields 1 for
		// the chosen theme and 0 for the rest.
		return getFirstRow("tbl_theme", new String[] { "id", "theme_no", "theme_name", "is_active" },
				"is_active=?", new String[] { "1" });
	}

	private Hashtable getFirstRow(String table, String[] colnames, String selection, String[] args) {
		// The limit rides in the order clause, so only one row is fetched, and the table must have
		// an id column.
		ArrayList aList = getRows(table, colnames, selection, args, "id asc limit 1");
		// An empty table gives an empty Hashtable rather than null, so callers can call get
		// directly.
		return aList.isEmpty() ? new Hashtable() : (Hashtable) aList.get(0);
	}

	/**
	 * One Hashtable per row. INTEGER columns come back as Integer, NULL columns are left out and
	 * the others are Strings. Empty list on SQLException.
	 */
	protected ArrayList getRows(String table, String[] colnames, String selection, String[] args,
			String orderBy) {
		ArrayList aList = new ArrayList();
		Cursor c = null;
		try {
			c = sdb.query(table, colnames, selection, args, null, null, orderBy);
			// moveToFirst is false on an empty result, giving an empty list.
			if (c != null && c.moveToFirst()) {
				do {
					Hashtable htable = new Hashtable();
					// Added before it is filled, so a row whose columns are all NULL still
					// appears, as an empty Hashtable.
					aList.add(htable);
					for (int i = 0; i < colnames.length; i++) {
						Object value = readValue(c, i);
						// Hashtable rejects null values, so a NULL column is simply absent from
						// the row's keys.
						if (value != null)
							htable.put(colnames[i], value);
					}
				} while (c.moveToNext());
			}
		} catch (SQLException e) {
			// Rows read before the exception stay in the returned list.
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return aList;
	}

	private static Object readValue(Cursor c, int index) {
		switch (c.getType(index)) {
		case Cursor.FIELD_TYPE_NULL:
			return null;
		case Cursor.FIELD_TYPE_INTEGER:
			// Read with getInt, so the key holds an Integer, for example 16 for text_size.
			return c.getInt(index);
		default:
			// Any other type is returned as its String form.
			return c.getString(index);
		}
	}
}
