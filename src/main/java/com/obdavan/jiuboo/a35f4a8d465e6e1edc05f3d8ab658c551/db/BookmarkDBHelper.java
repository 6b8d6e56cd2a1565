/*
 * Stores and queries bookmarks in tbl_bookmark through the inherited sdb handle. It offers a
 * count, a lookup by id, a paged listing newest first, an insert, and a delete by id. Each
 * bookmark travels as a Hashtable keyed by column name, with integer columns boxed as Integer.
 * Read paths map null text columns (note, mark_content, mark_time) to empty strings, since
 * Hashtable rejects null values. Each method catches database errors and returns an empty table or
 * list, or 0, in their place.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.Hashtable;

public class BookmarkDBHelper extends DataBaseHelper {
	
	public BookmarkDBHelper(Context context) {
		super(context);
	}
	public int getBookmarksNumber(){
		int number = 0;
		Cursor c = null;
		try {
		    // The alias gives getColumnIndex a fixed name to look up; a null cursor or a missing
		    // first row returns 0 early, and finally still closes the cursor.
		    c = sdb.rawQuery("select count(*) as my_bookmark_count from tbl_bookmark",null);
			if(c == null)
				return number;
		    int numberIndex = c.getColumnIndex("my_bookmark_count");
			if(!c.moveToFirst())
				return number;
				 
			number = c.getInt(numberIndex);
				
		} catch (Exception e) {
			e.printStackTrace();  
		}finally{  
			if(c != null){
				c.deactivate();
		    	c.close();
		    }
		}
		return number;
	}
	public Hashtable getBookmark(int bookmarkID){
		Hashtable htable = new Hashtable();
		Cursor c = null;
		try {
   	      // Filtering on id returns at most one row; an unknown id leaves the returned Hashtable
   	      // empty.
   	      c = sdb.query("tbl_bookmark", 
		  new String[] {"id","mark_type","toc_id","page_id",
		  "note","mark_content","mark_position","total_position",
		  "mark_time"}, 
		  "id=?",
		  new String[]{bookmarkID+""},
		  null,
		  null,
		  "id desc limit 1");
	  	  if (c != null) {
	            int idIndex = c.getColumnIndex("id");
	            int markTypeIndex = c.getColumnIndex("mark_type");
	            int tocIDIndex = c.getColumnIndex("toc_id");
	            int pageIDIndex = c.getColumnIndex("page_id");
	            int noteIndex = c.getColumnIndex("note");
	            int contentIndex = c.getColumnIndex("mark_content");
	            int positionIndex = c.getColumnIndex("mark_position");
	            int totalPositionIndex = c.getColumnIndex("total_position");
	            int timeIndex = c.getColumnIndex("mark_time");
	            if(c.moveToFirst()){
	               htable.put("id", c.getInt(idIndex));
	               htable.put("mark_type", c.getInt(markTypeIndex));
	               htable.put("toc_id", c.getInt(tocIDIndex));
	               htable.put("page_id", c.getInt(pageIDIndex));
	               htable.put("note", c.getString(noteIndex) == null?"":c.getString(noteIndex));
	               htable.put("mark_content", c.getString(contentIndex) == null?"":c.getString(contentIndex));
	               htable.put("mark_position", c.getInt(positionIndex));
	               htable.put("total_position", c.getInt(totalPositionIndex));
	               htable.put("mark_time", c.getString(timeIndex) == null?"":c.getString(timeIndex));
	            } 
	      }
	    } catch (SQLException e) {
			e.printStackTrace(); 
		}finally{
		    if(c != null){
		    	c.deactivate();
		    	c.close();
		    }
		}
		return htable;
	}
	public ArrayList getBookmarks(int pageNumber){
		ArrayList aList = new ArrayList();
		// Pages start at 1 and hold 20 rows: page 1 reads offset 0, and page 3 skips 40 rows and
		// reads the next 20 in descending id order. The limit and offset travel in the orderBy
		// string.
		int startNumber = (pageNumber-1)*20;
		String orderValue = "id desc limit 20" + " offset " + startNumber;
		Cursor c = null;
		try {
	        c = sdb.query("tbl_bookmark", 
		    new String[] {"id","mark_type","toc_id","page_id",
		    "note","mark_content","mark_position","total_position",
		    "mark_time"},
		    null,
		    null,
		    null,
		    null,	    
		    orderValue);
			 
		    if (c != null) {
		    	int idIndex = c.getColumnIndex("id");
		        int markTypeIndex = c.getColumnIndex("mark_type");
		        int tocIDIndex = c.getColumnIndex("toc_id");
		        int pageIDIndex = c.getColumnIndex("page_id");
		        int noteIndex = c.getColumnIndex("note");
		        int contentIndex = c.getColumnIndex("mark_content");
		        int positionIndex = c.getColumnIndex("mark_position");
		        int totalPositionIndex = c.getColumnIndex("total_position");
		        int timeIndex = c.getColumnIndex("mark_time");			 
		        if(c.moveToFirst()){
		           do{	        	 
		              // The Hashtable is added to the list before it is filled; because it is the
		              // same object, the list sees the values put afterwards.
		              Hashtable htable = new Hashtable(); 
		              aList.add(htable); 
		              htable.put("id", c.getInt(idIndex));
		              htable.put("mark_type", c.getInt(markTypeIndex));
		              htable.put("toc_id", c.getInt(tocIDIndex));
		              htable.put("page_id", c.getInt(pageIDIndex));
		              htable.put("note", c.getString(noteIndex) == null?"":c.getString(noteIndex));
		              htable.put("mark_content", c.getString(contentIndex) == null?"":c.getString(contentIndex));
		              htable.put("mark_position", c.getInt(positionIndex));
		              htable.put("total_position", c.getInt(totalPositionIndex));
		              htable.put("mark_time", c.getString(timeIndex) == null?"":c.getString(timeIndex)); 
		           }while(c.moveToNext());
		        } 
		     }
		    } catch (SQLException e) {
				e.printStackTrace();
			}finally{ 
			    if(c != null){
			    	c.deactivate();
			    	c.close();
			    }
			}
			return aList;
	}
	public long addBookmark(Hashtable htable){
		try {
	        ContentValues cv = new ContentValues();
	    	// Integer fields are cast directly, so a missing key stores NULL and a non-Integer
	    	// value throws and is caught. Text fields are turned into strings by concatenation and
	    	// default to empty.
	    	cv.put("mark_type", (Integer)htable.get("mark_type"));
	    	cv.put("toc_id", (Integer)htable.get("toc_id"));
	    	cv.put("page_id", (Integer)htable.get("page_id"));
	    	cv.put("note", htable.get("note") == null?"":""+htable.get("note"));
	    	cv.put("mark_content", htable.get("mark_content") == null?"":""+htable.get("mark_content"));
	    	cv.put("mark_position", (Integer)htable.get("mark_position")); 
	    	cv.put("total_position", (Integer)htable.get("total_position")); 
	    	cv.put("mark_time", htable.get("mark_time") == null?"":""+htable.get("mark_time"));
	        // Returns the new row id from insert, which gives -1 for its own failures; an
	        // exception while building the values makes the method return 0 instead.
	        return sdb.insert("tbl_bookmark", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return 0;
	}
	public int deleteBookmark(int markID){
		try {
		    // Returns the number of rows removed, which is 0 when none matched or an exception was
		    // caught.
		    return sdb.delete("tbl_bookmark", 
		    "id=?", 
		    new String[]{markID+""});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

}
