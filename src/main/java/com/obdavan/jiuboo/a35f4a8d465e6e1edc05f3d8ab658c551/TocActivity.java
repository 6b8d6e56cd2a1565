/*
 * Shows the child table-of-contents entries of the entry whose id comes in the intent, or of the
 * top level when there is no id (0). The rows come from TocDBHelper.getSonTocs, and the first
 * row's toc_title becomes the header. An optional mark_position extra makes onResume scroll to
 * that row once. It does this by sending message 3 from a short-lived thread to the activity's
 * handler. onResume styles the header from dataBaseHelper settings, and updateTheme recolours the
 * rows. Leaving through onDestroy or a menu item records history, and the back key navigates
 * explicitly before finishing.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.PageDBHelper;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.TocDBHelper;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext.DeviceInfo;
import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext.HistoryBean;

import java.util.ArrayList;
import java.util.Hashtable;

public class TocActivity extends BaseActivity{ 
	
	private int currentPreface = 0; 
	/**
	 * Rows returned by getSonTocs(id), each a Hashtable; the first row's toc_title is shown as the
	 * header.
	 */
	private ArrayList aList = null;
	float  oldTouchValue = 0;     
    TocDBHelper tocdb = null;  
    TextView tv = null;
    /**
     * Entry whose children are listed; it stays 0 when the intent has no id, and onKeyDown treats
     * 0 as the top level.
     */
    int id = 0;  
    ListAdapter adapter = null; 
    ListView listView = null;
    /**
     * Both are set from the mark_position extra; onResume clears the flag before scrolling, so
     * later resumes do not jump back.
     */
    boolean loadPosition = false;
    int position = 0;
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.category);
		     
		    Bundle extras = getIntent().getExtras(); 
		    if(extras != null){
		       if(extras.containsKey("id"))
		    	   id = extras.getInt("id"); 
		       if(extras.containsKey("mark_position")){
		    	   position = extras.getInt("mark_position");
		    	   loadPosition = true;
		       }
		    }
		    tocdb = new TocDBHelper(this);
		    aList = tocdb.getSonTocs(id);
		    // With no child rows the header is never looked up, so tv stays null, and onResume
		    // checks for that before styling.
		    if(aList.size() > 0){
		        Hashtable htable = (Hashtable)aList.get(0);  
		    	tv = (TextView) findViewById(R.id.categoryTitle);
		        tv.setText((String)htable.get("toc_title"));
		    }
			// Each row's title value is bound to category_title in whichever row layout the
			// DeviceInfo check selects.
			String[] from = new String[]{"title"};
			int[] to = new int[] { R.id.category_title };
			
			if(DeviceInfo.isOneFiveVersion())
				adapter = new ListAdapter(this, aList, R.layout.category_list_table_onefive, from, to,this);
			else
				adapter = new ListAdapter(this, aList, R.layout.category_list_table, from, to,this);
			 
			listView = (ListView) findViewById(R.id.category_list);
			// A zero cache-colour hint keeps the list from filling with a solid colour while
			// scrolling over themed backgrounds.
			listView.setCacheColorHint(0);   
			listView.setAdapter(adapter);
			listView.setItemsCanFocus(false);
			listView.setClickable(true);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			// Reports a page view named BookList for a child list and Toc for the top level.
			if(id > 0)
				tracker.trackPageView(GOOGLE_TRACKER_ROOT_PATH +"BookList");
			else
				tracker.trackPageView(GOOGLE_TRACKER_ROOT_PATH +"Toc");
		} 
		
		@Override
		protected void onDestroy() {
			recordHistory();
			super.onDestroy();
		}

		/**
		 * Adds this screen to the history list through Constant, then saves the last-read state;
		 * both onDestroy and onOptionsItemSelected call it.
		 */
		private void recordHistory() {
			HistoryBean hb = new HistoryBean(TocActivity.class);
			Constant.addHistory(hb);
			Constant.recordLastRead(this);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) { 
			recordHistory();
			return super.onOptionsItemSelected(item);
		} 
		 
		@Override
		protected void onResume() {
			super.onResume();
			try { 
				if(tv != null){
					// title is drawn slightly larger than the body text
					tv.setTextSize(dataBaseHelper.getTextSize()+2);  
					String textColor = dataBaseHelper.getFormattedTextColor(); 
		    		int color = Constant.getColorNumber(textColor);
					tv.setTextColor(color); 
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The scroll runs as a later message on the handler's thread instead of inside
			// onResume.
			if(loadPosition){
				loadPosition = false;
				new Thread(){
					public void run() {
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
		
		/**
		 * Created with the no-argument constructor while the activity is built on the main thread,
		 * so messages run there and may touch the ListView; it acts only on what == 3.
		 */
		private Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 3:  
					reloadPosition();
					break; 
				}
				super.handleMessage(msg);
			}
			
		}; 
		
		private void reloadPosition() {
			if(listView != null){
				try{
					// Places the remembered row 3 pixels below the list's top edge; any failure is
					// ignored and the list stays where it was.
					listView.setSelectionFromTop(position, 3);
				}catch(Exception e){
					
				}
			}
		}

		@Override
		protected void updateTheme() {
			super.updateTheme();
			// The background is set before notifyDataSetChanged so that redrawn rows pick up the
			// new colour.
			updateAdapterBG();
			adapter.notifyDataSetChanged();
		}

		private void updateAdapterBG(){
			try {
				if(adapter != null){
					Hashtable htable = dataBaseHelper.getCurrentTheme();
					Integer themeNo = (Integer)htable.get("theme_no");
					// Theme 0 takes its colour from the colors_type_id setting and defaults to 1
					// (Color.LTGRAY) when it is unset; values outside 1 to 4 leave the background
					// unchanged.
					if(themeNo.intValue() == 0){ 
						htable = dataBaseHelper.getSettingTable();
						Object value = htable.get("colors_type_id");
						int colorTypeID = 0;
						if(value != null)
							colorTypeID = (Integer)value;
						else
							colorTypeID = 1;
						switch(colorTypeID){
						case 1:
							adapter.setCurrentBG(Color.LTGRAY);
							break;
						case 2:
							adapter.setCurrentBG(Color.WHITE);
							break;
						case 3:
							adapter.setCurrentBG(Color.parseColor("#f5e1cd"));
							break;
						case 4:
							adapter.setCurrentBG(Color.BLACK);
							break;
						}
					}else if(themeNo.intValue() == 1 || themeNo.intValue() == 2){
						adapter.setCurrentBG(Color.WHITE);
					}else{
						adapter.setCurrentBG(Color.TRANSPARENT);
					}
				}
			} catch (Exception e) {
		    	e.printStackTrace();
		    }
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			  // Starts true, so every back event counts as handled, including repeats and key-up,
			  // while only the first press navigates.
			  boolean consumed = true; 
			  switch (event.getKeyCode()){
			  case KeyEvent.KEYCODE_BACK:  
			     if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
			        // At the top level, back opens PageActivity when page rows exist and
			        // CoverActivity otherwise. From a child list it starts a new TocActivity
			        // without extras, which is the top level. In both cases this instance then
			        // finishes.
			        if(id == 0){
			           PageDBHelper pdb = new PageDBHelper(TocActivity.this);
			           ArrayList aList = pdb.getPages();
			           if(aList.size() > 0){
				          Intent i = new Intent();
				          i.setClass(TocActivity.this, PageActivity.class); 
				          startActivity(i);
			           }else{
				          Intent i = new Intent(); 
				          i.setClass(TocActivity.this, CoverActivity.class); 
			              startActivity(i); 
			           } 
			        }else{
			           Intent i = new Intent();
				       i.setClass(TocActivity.this, TocActivity.class);
				       startActivity(i);
			        } 
			        finish(); 
			     } 
			     break;   
			     default:   
			     consumed = super.onKeyDown(keyCode, event);   
			     break; 
			  }
			  return consumed; 
			}

}
