/*
 * Reads and writes book metadata (cover, name, auther, version, publish time) in tbl_bookgeneral
 * through the sdb handle inherited from DataBaseHelper. Reads look only at the row with the
 * highest id. Values travel as Hashtables keyed by the column names.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.util.Hashtable;

public class BookGeneralDBHelper extends DataBaseHelper {

	public BookGeneralDBHelper(Context context) {
		super(context);
	}
	public Hashtable getBookGeneral(){
		Hashtable htable = new Hashtable();
		Cursor c = null;
		try {
		      // The limit is appended through the orderBy argument, giving ORDER BY id desc limit
		      // 1: at most one row, the one with the highest id.
		      c = sdb.query("tbl_bookgeneral",
		      new String[] {"id","cover","book_name","auther","version",
			  "publish_time"},
			  null,
			  null,
			  null,
			  null, 
			  "id desc limit 1");
			  if (c != null) {
			      int idIndex = c.getColumnIndex("id");
			      int coverIndex = c.getColumnIndex("cover");
			      int bookNameIndex = c.getColumnIndex("book_name");
			      int autherIndex = c.getColumnIndex("auther");
			      int versionIndex = c.getColumnIndex("version");
			      int publishTimeIndex = c.getColumnIndex("publish_time");
			      // With no rows the returned Hashtable is empty; the finally block closes the
			      // cursor whether or not the query threw.
			      if(c.moveToFirst()){
			         htable.put("id", c.getInt(idIndex));
			         htable.put("cover",c.getString(coverIndex));
			         htable.put("book_name",c.getString(bookNameIndex));
			         htable.put("auther",c.getString(autherIndex));
			         htable.put("version",c.getString(versionIndex));
			         htable.put("publish_time",c.getString(publishTimeIndex));
			      } 
			  }
		} catch (SQLException e) {
		    e.printStackTrace();
		} finally{
		    if(c != null){
		    	c.deactivate();
		    	c.close();
		    }
		}
		return htable;
	}
	public void initBookGeneral(Hashtable htable){ 
		  try{
	    	  Object cover = htable.get("cover");
	    	  Object book_name = htable.get("book_name");
	    	  Object auther = htable.get("auther");
	    	  Object version = htable.get("version");
	    	  Object publish_time = htable.get("publish_time");
	    	  ContentValues initialValues = new ContentValues();
        	  // Absent keys are stored as empty strings; a non-String value throws
        	  // ClassCastException, which is only logged, and then nothing is inserted.
        	  initialValues.put("cover",cover == null?"":(String)cover);
        	  initialValues.put("book_name",book_name == null?"":(String)book_name);
        	  initialValues.put("auther",auther == null?"":(String)auther);
        	  initialValues.put("version",version == null?"":(String)version);
        	  initialValues.put("publish_time",publish_time == null?"":(String)publish_time); 
        	  sdb.insert("tbl_bookgeneral", null, initialValues); 
	      }catch(Exception e){
	         Log.e("init tbl_bookgeneral",e.getMessage());
	      } 
	}
}
