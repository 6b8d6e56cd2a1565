/*
 * Holds process-wide static state and helpers for the app. It keeps settings read once from the
 * app-general table (app type, language, user ad id), and from the app type it derives an
 * analytics root path and an ad unit id. It also keeps an in-memory navigation history stack that
 * can be saved to and rebuilt from the history database, a list of open activities to finish
 * together, a colour-name lookup, and lookup of raw and drawable resources by file name through
 * reflection over the generated R classes. The settings caches stay null until their first getter
 * call fills them, and this class never resets them, so later database changes are not seen in the
 * same process. History flows through addHistory on each screen, getLastHistroyAndRemove to step
 * back, recordLastRead to persist the top entry and getStoredHistroy to rebuild it.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.AppGeneralDBHelper;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.DataBaseHelper;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.HistoryDBHelper;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext.HistoryBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class Constant {
	public static String DB_PATH = "/data/data/com.obdavan.jiuboo/databases/";
	public static String DB_NAME = "jiuboo";

	public static final String DEFAULT_GOOGLE_TRACKER_ID = "UA-00000000-0";
	/**
	 * Null until getTrackRootPath first runs; after that the cached path is returned without
	 * checking the app type again.
	 */
	private static String DEFAULT_GOOGLE_TRACKER_ROOT_PATH = null;
	public static final int X_SLISH_DISTANCE = 100;
	public static final int Y_SLISH_DISTANCE = 20;

	public static final String TEXT_COLOR = "TEXT_COLOR";
	public static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";

	public static final int DATABASE_VERSION = 1;

	/**
	 * Filled lazily by getRawIdTable and getDrawableIdTable, with keys like "R.raw.name" or
	 * "R.drawable.name" mapped to Integer resource ids; both fields are public, so other code may
	 * replace or clear them.
	 */
	public static Hashtable RAW_RESOURCE_TABLE = null;
	public static Hashtable DRAWABLE_RESOURCE_TABLE = null;

	/**
	 * Navigation stack of HistoryBean with the top at the end; it is null until the first
	 * addHistory and set back to null by cleanHistory.
	 */
	private static ArrayList historyList = null;
	private static ArrayList activityList = null;

	private static String LANGUAGE = null;
	private static String APP_TYPE = null;

	private static String ADMOB_ID = null;
	private static String USER_ADMOB_ID = null;
	/**
	 * Counts getAdmobID calls; the parity of this count picks which id is returned.
	 */
	private static int adTimes = 0;

	public static final int BOOKMARK_TOC = 1;
	public static final int BOOKMARK_PREFACE = 2;
	public static final int BOOKMARK_CONTNT = 3;

	/**
	 * Compares the cached app type, exactly but ignoring case, with each known type name; any
	 * other value, including the default "Jiuboo others", gives "/Jiuboo/others/". Example: type
	 * "jiuboo POEM" gives "/Jiuboo/poem/". The chain runs only once per process because the result
	 * is cached.
	 */
	public static String getTrackRootPath(Context con) {
		if (DEFAULT_GOOGLE_TRACKER_ROOT_PATH != null) {
			return DEFAULT_GOOGLE_TRACKER_ROOT_PATH;
		} else {
			// init the root path
			String appType = Constant.getAppType(con);

			if (appType.equalsIgnoreCase("Jiuboo others")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/others/";
			} else if (appType.equalsIgnoreCase("Jiuboo Education")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/Education/";
			} else if (appType.equalsIgnoreCase("Jiuboo exams")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/exams/";
			} else if (appType.equalsIgnoreCase("Jiuboo Foreign Language Learning")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/Foreign/";
			} else if (appType.equalsIgnoreCase("Jiuboo documentation")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/documentation/";
			} else if (appType.equalsIgnoreCase("Jiuboo novel")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/novel/";
			} else if (appType.equalsIgnoreCase("Jiuboo poem")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/poem/";
			} else if (appType.equalsIgnoreCase("Jiuboo opera")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/opera/";
			} else if (appType.equalsIgnoreCase("Jiuboo Life Style")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/LifeStyle/";
			} else if (appType.equalsIgnoreCase("Jiuboo Computer")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/computer/";
			} else if (appType.equalsIgnoreCase("Jiuboo Architecture")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/architecture/";
			} else if (appType.equalsIgnoreCase("Jiuboo Telecomm")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/telecomm/";
			} else if (appType.equalsIgnoreCase("Jiuboo aero")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/arero/";
			} else if (appType.equalsIgnoreCase("Jiuboo energy")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/energy/";
			} else if (appType.equalsIgnoreCase("Jiuboo manufacture")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/manufacture/";
			} else if (appType.equalsIgnoreCase("Jiuboo geology")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/geology/";
			} else if (appType.equalsIgnoreCase("Jiuboo medical")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/medical/";
			} else if (appType.equalsIgnoreCase("Jiuboo econ")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/econ/";
			} else if (appType.equalsIgnoreCase("Jiuboo media")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/media/";
			} else if (appType.equalsIgnoreCase("Jiubo law")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/law/";
			} else if (appType.equalsIgnoreCase("Jiuboo history")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/history/";
			} else if (appType.equalsIgnoreCase("Jiuboo psychology")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/psychology/";
			} else if (appType.equalsIgnoreCase("Jiuboo Language and Culture")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/Language/";
			} else if (appType.equalsIgnoreCase("Jiuboo politics")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/politics/";
			} else if (appType.equalsIgnoreCase("Jiuboo agriculture")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/agriculture/";
			} else if (appType.equalsIgnoreCase("Jiuboo Science")) {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/Science/";
			} else {
				DEFAULT_GOOGLE_TRACKER_ROOT_PATH = "/Jiuboo/others/";
			}
			return DEFAULT_GOOGLE_TRACKER_ROOT_PATH;
		}
	}

	/**
	 * Alternates between the default id for the app type and the user id stored in the database.
	 * Example: call 1 (odd) gives the default; call 2 gives the user id, or the default when that
	 * id is ""; call 3 gives the default again. Once adTimes overflows to negative values, odd
	 * counts give -1 from % 2, so every call then takes the user-id branch.
	 */
	public static String getAdmobID(Context con) {
		adTimes++;

		String id = null;
		if (adTimes % 2 == 1) {
			id = getMingSAmobID(con);
		} else {
			id = getUserAdmobID(con);
			if (id.equals("")) {
				id = getMingSAmobID(con);
			}
		}
		return id;
	}

	/**
	 * Reads "user_ad_id" once through DataBaseHelper and stores "" when the key is absent, so the
	 * empty result is cached too and never queried again; getAdmobID relies on that "" to fall
	 * back. A non-string value is turned into text by concatenation.
	 */
	private static String getUserAdmobID(Context con) {
		if (USER_ADMOB_ID != null) {
			return USER_ADMOB_ID;
		} else {
			DataBaseHelper dbHelper = new DataBaseHelper(con);
			Hashtable generalHash = dbHelper.getAppGeneralTable();
			Object obj = generalHash.get("user_ad_id");
			if (obj != null) {
				USER_ADMOB_ID = "" + obj;
			} else {
				USER_ADMOB_ID = "";
			}
			return USER_ADMOB_ID;
		}
	}

	/**
	 * Uses the same app-type chain as getTrackRootPath but returns an ad id, and unmatched types
	 * get the "others" id; the result is cached after the first call.
	 */
	private static String getMingSAmobID(Context con) {
		if (ADMOB_ID != null) {
			return ADMOB_ID;
		} else {
			String appType = getAppType(con);

			if (appType.equalsIgnoreCase("Jiuboo others")) {
				ADMOB_ID = "ADMOB_ID_OTHERS";
			} else if (appType.equalsIgnoreCase("Jiuboo Education")) {
				ADMOB_ID = "ADMOB_ID_EDUCATION";
			} else if (appType.equalsIgnoreCase("Jiuboo exams")) {
				ADMOB_ID = "ADMOB_ID_EXAMS";
			} else if (appType.equalsIgnoreCase("Jiuboo Foreign Language Learning")) {
				ADMOB_ID = "ADMOB_ID_FOREIGN";
			} else if (appType.equalsIgnoreCase("Jiuboo documentation")) {
				ADMOB_ID = "ADMOB_ID_DOCUMENTATION";
			} else if (appType.equalsIgnoreCase("Jiuboo novel")) {
				ADMOB_ID = "ADMOB_ID_NOVEL";
			} else if (appType.equalsIgnoreCase("Jiuboo poem")) {
				ADMOB_ID = "ADMOB_ID_POEM";
			} else if (appType.equalsIgnoreCase("Jiuboo opera")) {
				ADMOB_ID = "ADMOB_ID_OPERA";
			} else if (appType.equalsIgnoreCase("Jiuboo Life Style")) {
				ADMOB_ID = "ADMOB_ID_LIFESTYLE";
			} else if (appType.equalsIgnoreCase("Jiuboo Computer")) {
				ADMOB_ID = "ADMOB_ID_COMPUTER";
			} else if (appType.equalsIgnoreCase("Jiuboo Architecture")) {
				ADMOB_ID = "ADMOB_ID_ARCHITECTURE";
			} else if (appType.equalsIgnoreCase("Jiuboo Telecomm")) {
				ADMOB_ID = "ADMOB_ID_TELECOMM";
			} else if (appType.equalsIgnoreCase("Jiuboo aero")) {
				ADMOB_ID = "ADMOB_ID_AERO";
			} else if (appType.equalsIgnoreCase("Jiuboo energy")) {
				ADMOB_ID = "ADMOB_ID_ENERGY";
			} else if (appType.equalsIgnoreCase("Jiuboo manufacture")) {
				ADMOB_ID = "ADMOB_ID_MANUFACTURE";
			} else if (appType.equalsIgnoreCase("Jiuboo geology")) {
				ADMOB_ID = "ADMOB_ID_GEOLOGY";
			} else if (appType.equalsIgnoreCase("Jiuboo medical")) {
				ADMOB_ID = "ADMOB_ID_MEDICAL";
			} else if (appType.equalsIgnoreCase("Jiuboo econ")) {
				ADMOB_ID = "ADMOB_ID_ECON";
			} else if (appType.equalsIgnoreCase("Jiuboo media")) {
				ADMOB_ID = "ADMOB_ID_MEDIA";
			} else if (appType.equalsIgnoreCase("Jiubo law")) {
				ADMOB_ID = "ADMOB_ID_LAW";
			} else if (appType.equalsIgnoreCase("Jiuboo history")) {
				ADMOB_ID = "ADMOB_ID_HISTORY";
			} else if (appType.equalsIgnoreCase("Jiuboo psychology")) {
				ADMOB_ID = "ADMOB_ID_PSYCHOLOGY";
			} else if (appType.equalsIgnoreCase("Jiuboo Language and Culture")) {
				ADMOB_ID = "ADMOB_ID_LANGUAGE";
			} else if (appType.equalsIgnoreCase("Jiuboo politics")) {
				ADMOB_ID = "ADMOB_ID_POLITICS";
			} else if (appType.equalsIgnoreCase("Jiuboo agriculture")) {
				ADMOB_ID = "ADMOB_ID_AGRICULTURE";
			} else if (appType.equalsIgnoreCase("Jiuboo Science")) {
				ADMOB_ID = "ADMOB_ID_SCIENCE";
			} else {
				ADMOB_ID = "ADMOB_ID_OTHERS";
			}
			return ADMOB_ID;
		}
	}

	/**
	 * Reads "app_type" once; when the table or the key is missing it caches "Jiuboo others", which
	 * both mapping chains also send to their "others" entry. The value is cast to String, so a
	 * stored value of another type throws ClassCastException.
	 */
	public static String getAppType(Context con) {
		if (APP_TYPE != null) {
			return APP_TYPE;
		} else {
			AppGeneralDBHelper appGeneralDBHelper = new AppGeneralDBHelper(con);
			Hashtable htable = appGeneralDBHelper.getAppGeneralTable();
			if (htable != null) {
				Object value = htable.get("app_type");
				if (value != null) {
					APP_TYPE = (String) value;
				} else {
					APP_TYPE = "Jiuboo others";
				}
			} else {
				APP_TYPE = "Jiuboo others";
			}
			return APP_TYPE;
		}
	}

	/**
	 * Same pattern for "language", caching "EN" when the table or the key is missing.
	 */
	public static String getLanguage(Context con) {
		if (LANGUAGE != null) {
			return LANGUAGE;
		} else {
			AppGeneralDBHelper appGeneralDBHelper = new AppGeneralDBHelper(con);
			Hashtable htable = appGeneralDBHelper.getAppGeneralTable();
			if (htable != null) {
				Object value = htable.get("language");
				if (value != null) {
					LANGUAGE = (String) value;
				} else {
					LANGUAGE = "EN";
				}
			} else {
				LANGUAGE = "EN";
			}
			return LANGUAGE;
		}
	}

	/**
	 * The list keeps strong references until finishActivities runs, and nothing stops the same
	 * activity from being added twice.
	 */
	public static void addRunningActivity(Activity act) {
		if (activityList == null) {
			activityList = new ArrayList();
		}
		activityList.add(act);
	}

	/**
	 * The list is cleared here, so the finished activities do not stay in it.
	 */
	public static void finishActivities() {
		if (activityList != null) {
			Iterator itr = activityList.iterator();
			while (itr.hasNext()) {
				Activity act = (Activity) itr.next();
				act.finish();
			}
			activityList.clear();
		}
	}

	/**
	 * Saves only the top history entry. It clears stored history first, so rows from an earlier
	 * entry do not mix into the params that getStoredHistroy reads back, then writes the class
	 * name under "ActivityName" and each parameter. When the in-memory stack is empty, stored
	 * history is left untouched.
	 */
	public static void recordLastRead(Context context) {
		HistoryBean last = getCurrentHistroy();
		if (last != null) {
			HistoryDBHelper hdb = new HistoryDBHelper(context);
			hdb.cleanHistory();

			hdb.addOrUpdateParams("ActivityName", last.getLastClass().getName());

			if (last.getParamsTable() != null) {
				Hashtable paramTable = last.getParamsTable();

				Enumeration keys = paramTable.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					Object value = paramTable.get(key);
					hdb.addOrUpdateParams(key, value);
				}
			}

		}
	}

	/**
	 * Rebuilds one HistoryBean from the rows written by recordLastRead, and returns null when no
	 * activity name is stored or it is empty.
	 */
	public static HistoryBean getStoredHistroy(Context context) {
		HistoryDBHelper hdb = new HistoryDBHelper(context);

		String activityName = (String) hdb.getHistory("ActivityName");
		HistoryBean hb = null;
		if (activityName != null && !activityName.equals("")) {
			try {
				// Class.forName throws if the stored class name cannot be loaded, and the catch
				// then returns null rather than a partly filled bean.
				hb = new HistoryBean(Class.forName(activityName));
				ArrayList aList = hdb.getAllHistoryValue();
				Iterator itr = aList.iterator();
				while (itr.hasNext()) {
					Hashtable htable = (Hashtable) itr.next();
					String key = (String) htable.get("name");
					// Skips the ActivityName row because it already became the bean's class; only
					// Integer and String values are copied, and values of other types are dropped.
					if (!key.equals("ActivityName")) {
						Object kvalue = htable.get("object_value");
						if (kvalue instanceof Integer) {
							hb.addParam(key, kvalue);
						} else if (kvalue instanceof String) {
							hb.addParam(key, kvalue);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				hb = null;
			}
		}
		return hb;
	}

	/**
	 * Drops the whole stack; the next addHistory starts a new list.
	 */
	public static void cleanHistory() {
		historyList = null;
	}

	public static void addHistory(HistoryBean hb) {
		if (historyList == null) {
			historyList = new ArrayList();
		}

		HistoryBean last = getLastHistroy();

		// Pushes hb unless its key equals the key of the current top, so repeated pushes of the
		// same screen collapse. Example: adding A, A, B, A leaves [A, B, A].
		if (last == null || !last.getHistoryBeanKey().equals(hb.getHistoryBeanKey())) {
			historyList.add(hb);
		}
	}

	/**
	 * Needs at least two entries. It returns the entry below the top and removes both the top and
	 * that entry. Example: [A, B, C] returns B and leaves [A]. With zero or one entry it returns
	 * null and leaves the stack unchanged.
	 */
	public static HistoryBean getLastHistroyAndRemove() {
		HistoryBean last = null;
		if (historyList != null && historyList.size() > 1) {
			last = (HistoryBean) historyList.get(historyList.size() - 2);
			historyList.remove(historyList.size() - 1);// remove current fisrt
			historyList.remove(historyList.size() - 1);// remove last one
		}
		return last;
	}

	private static HistoryBean getLastHistroy() {
		HistoryBean last = null;
		if (historyList != null && historyList.size() > 0) {
			last = (HistoryBean) historyList.get(historyList.size() - 1);
		}
		return last;
	}

	/**
	 * Same body as getLastHistroy: the top entry, or null when the stack is null or empty.
	 */
	private static HistoryBean getCurrentHistroy() {
		HistoryBean last = null;
		if (historyList != null && historyList.size() > 0) {
			last = (HistoryBean) historyList.get(historyList.size() - 1);
		}
		return last;
	}

	/**
	 * Unknown names and null map to black; each comparison calls equalsIgnoreCase on the literal,
	 * so a null argument does not throw. BROWN and LTBROWN are parsed from hex strings.
	 */
	public static int getColorNumber(String textColor) {
		int color = Color.BLACK;
		if ("WHITE".equalsIgnoreCase(textColor)) {
			color = Color.WHITE;
		} else if ("BLACK".equalsIgnoreCase(textColor)) {
			color = Color.BLACK;
		} else if ("BROWN".equalsIgnoreCase(textColor)) {
			color = Color.parseColor("#3a1208");
		} else if ("LTBROWN".equalsIgnoreCase(textColor)) {
			color = Color.parseColor("#f5e1cd");
		} else if ("BLUE".equalsIgnoreCase(textColor)) {
			color = Color.BLUE;
		} else if ("YELLOW".equalsIgnoreCase(textColor)) {
			color = Color.YELLOW;
		} else if ("GRAY".equalsIgnoreCase(textColor)) {
			color = Color.GRAY;
		} else if ("LTGRAY".equalsIgnoreCase(textColor)) {
			color = Color.LTGRAY;
		} else if ("RED".equalsIgnoreCase(textColor)) {
			color = Color.RED;
		} else if ("GREEN".equalsIgnoreCase(textColor)) {
			color = Color.GREEN;
		}
		return color;
	}

	/**
	 * Returns "" when getRawID finds no id for the name; otherwise it returns the text from
	 * readContent, which itself returns "" when the read fails.
	 */
	public static String getContent(Context context, String fileName) {
		String contentString = null;
		try {
			// getRawID returns 0, not null, when it throws (for example on a null file name), and
			// readContent is then called with id 0.
			Integer rawID = getRawID(fileName);
			if (rawID != null) {
				contentString = readContent(context, rawID);
			} else {
				contentString = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentString;
	}

	// read the content
	private static String readContent(Context context, Integer id) {
		InputStream inputStream = null;
		String string = "";
		byte[] buffer;
		try {
			// The loop reads until end of stream and keeps every chunk, so the size that available()
			// reports does not matter. The bytes are decoded with the platform default charset. On
			// failure the empty string is returned.
			inputStream = context.getResources().openRawResource(id.intValue());
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			buffer = new byte[1024];
			int count;
			while ((count = inputStream.read(buffer)) != -1) {
				content.write(buffer, 0, count);
			}
			string = new String(content.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Read Init Date Error", "id=" + id + " Messsage:" + e.getMessage());
		} finally {
			// Closing in finally releases the stream whether the read succeeded or failed; a close
			// failure is only logged, and the already decoded string is still returned.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("Read Init Date Error", e.getMessage());
				}
			}
		}
		return string;
	}

	/**
	 * Builds the lookup key by cutting everything from the first dot, unless that dot is the first
	 * character, then trimming and adding the prefix. Example: "chapter1.txt" gives
	 * "R.raw.chapter1" and " intro .htm" gives "R.raw.intro". An unknown name returns null, but an
	 * exception before the lookup leaves the initial 0.
	 */
	public static Integer getRawID(String fileName) {
		Integer value = 0;
		try {
			Hashtable hashTable = getRawIdTable();

			String key = fileName;

			int i = key.indexOf(".");
			if (i > 0) {
				key = key.substring(0, i);
			}

			String newKey = "R.raw." + key.trim();

			value = (Integer) hashTable.get(newKey);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Builds the table once by reflection, reading every declared field of R.raw as an int and
	 * storing it under "R.raw." plus the field name. An exception stops the loop, and the entries
	 * added so far stay cached because the field is already non-null.
	 */
	public static Hashtable getRawIdTable() {
		if (RAW_RESOURCE_TABLE != null) {
			return RAW_RESOURCE_TABLE;
		} else {
			R.raw rLocal = new R.raw();
			RAW_RESOURCE_TABLE = new Hashtable();
			Class c = R.raw.class;
			Field[] fieldArray = c.getDeclaredFields();
			try {
				for (int i = 0; i < fieldArray.length; i++) {
					Field field = fieldArray[i];
					String fName = "R.raw." + field.getName();
					int rawId = field.getInt(rLocal);
					RAW_RESOURCE_TABLE.put(fName, Integer.valueOf(rawId));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return RAW_RESOURCE_TABLE;
		}
	}

	/**
	 * Same key rule as getRawID, but with the "R.drawable." prefix. It returns null both for an
	 * unknown name and when the lookup throws.
	 */
	public static Integer getDrawableID(String fileName) {
		Integer value = null;
		try {
			Hashtable hashTable = getDrawableIdTable();

			String key = fileName;
			int i = key.indexOf(".");
			if (i > 0) {
				key = key.substring(0, i);
			}

			String newKey = "R.drawable." + key.trim();

			value = (Integer) hashTable.get(newKey);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Same reflection pass as getRawIdTable, over R.drawable; an exception here likewise leaves a
	 * partly filled table cached.
	 */
	public static Hashtable getDrawableIdTable() {
		if (DRAWABLE_RESOURCE_TABLE != null) {
			return DRAWABLE_RESOURCE_TABLE;
		} else {
			R.drawable rLocal = new R.drawable();
			DRAWABLE_RESOURCE_TABLE = new Hashtable();
			Class c = R.drawable.class;
			Field[] fieldArray = c.getDeclaredFields();
			try {
				for (int i = 0; i < fieldArray.length; i++) {
					Field field = fieldArray[i];
					String fName = "R.drawable." + field.getName();
					int drawableId = field.getInt(rLocal);
					DRAWABLE_RESOURCE_TABLE.put(fName, Integer.valueOf(drawableId));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return DRAWABLE_RESOURCE_TABLE;
		}
	}
}
