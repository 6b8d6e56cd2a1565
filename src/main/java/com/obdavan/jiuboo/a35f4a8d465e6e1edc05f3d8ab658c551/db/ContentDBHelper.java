/*
 * Reads and inserts text in tbl_content, keyed by toc_id, through the inherited sdb handle.
 * getContentByTocID returns one row for a toc id as a Hashtable, or an empty one when none exists.
 * initContent inserts a row, filling defaults for missing fields.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.util.Hashtable;

public class ContentDBHelper extends DataBaseHelper {

	public ContentDBHelper(Context context) {
		super(context);
	}
	public Hashtable getContentByTocID(int tocID){
		Hashtable htable = new Hashtable();
		Cursor c = null;
		try {
	        // When several rows share a toc_id, ordering by id desc with limit 1 picks the one
	        // with the highest id.
	        c = sdb.query("tbl_content",
	        new String[] {"id","toc_id","content","note"},
	        "toc_id=?",
	        new String[]{tocID+""},
	        null,
	        null,
	        "id desc limit 1");
			  if (c != null) {
			     int idIndex = c.getColumnIndex("id");
			     int tocIDIndex = c.getColumnIndex("toc_id");
			     int contentIndex = c.getColumnIndex("content");
			     int noteIndex = c.getColumnIndex("note");
			     if(c.moveToFirst()){
			        htable.put("id", c.getInt(idIndex));
			        htable.put("toc_id", c.getInt(tocIDIndex));
			        htable.put("content", c.getString(contentIndex));
			        htable.put("note", c.getString(noteIndex) == null?"":c.getString(noteIndex));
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
	public void initContent(Hashtable htable){
		 
		  try{ 
	    	  Object toc_id= htable.get("toc_id");
	    	  Object content = htable.get("content");
	    	  Object note = htable.get("note"); 
	    	  ContentValues initialValues = new ContentValues(); 
        	  // A missing toc_id becomes 0 and missing content or note become empty strings; a
        	  // value of the wrong type throws ClassCastException, which is logged and skips the
        	  // insert.
        	  initialValues.put("toc_id",(Integer)(toc_id==null?0:toc_id));
        	  initialValues.put("content",content==null?"":(String)content);
        	  initialValues.put("note",note==null?"":(String)note); 
        	  sdb.insert("tbl_content", null, initialValues); 
	      
	      }catch(Exception e){
	         Log.e("init tbl_content",e.getMessage());
	      } 
	} 
	 
}
