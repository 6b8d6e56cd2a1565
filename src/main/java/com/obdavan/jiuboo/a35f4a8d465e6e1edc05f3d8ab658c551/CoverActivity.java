/*
 * Reads the single book-general row and fills the cover screen from it.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db.BookGeneralDBHelper;

import java.util.Hashtable;

/**
 * The book's cover: the picture that its cover column names, the book name and the author.
 */
public class CoverActivity extends BaseActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover);
		Hashtable htable = new BookGeneralDBHelper(this).getBookGeneral();
		Object cover = htable.get("cover");
		// With no cover column the lookup is skipped. When getDrawableID gives null, the image
		// keeps whatever the layout set.
		Integer drawableID = cover == null ? null : Constant.getDrawableID((String) cover);
		if (drawableID != null)
			((ImageView) findViewById(R.id.cover_image)).setImageResource(drawableID);
		((TextView) findViewById(R.id.book_name)).setText((String) htable.get("book_name"));
		((TextView) findViewById(R.id.book_auther)).setText((String) htable.get("auther"));
	}
}
