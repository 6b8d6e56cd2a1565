/*
 * Joins every preface page into one block of text and shows it in a single TextView.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.os.Bundle;
import android.widget.TextView;

import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.PageDBHelper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The book's preface pages in seat order, each with its title, author and content.
 */
public class PageActivity extends BaseActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		ArrayList aList = new PageDBHelper(this).getPages();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < aList.size(); i++) {
			Hashtable htable = (Hashtable) aList.get(i);
			// Each page adds title, newline, author, blank line, content, blank line. A missing
			// key appends "null", because StringBuilder prints null that way.
			text.append(htable.get("title")).append("\n").append(htable.get("page_auther"))
					.append("\n\n").append(htable.get("content")).append("\n\n");
		}
		((TextView) findViewById(R.id.page_text)).setText(text);
	}
}
