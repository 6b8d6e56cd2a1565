/*
 * Builds the rows of a contents list and paints each row with a background colour the screen can
 * change. A click on a row asks the screen's toc helper whether that entry has children. If it
 * does, the click starts a new contents screen for that id and finishes the current one.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.Hashtable;
import java.util.List;

/**
 * Rows of a contents list, drawn on the current theme's background. A click on an entry with
 * children opens its list in place of this one.
 */
public class ListAdapter extends SimpleAdapter {

	private TocActivity activity = null;
	/**
	 * Transparent until setCurrentBG is called; a new colour reaches rows only when they are drawn
	 * again.
	 */
	private int currentBG = Color.TRANSPARENT;

	public ListAdapter(Context context, List data, int resource, String[] from, int[] to,
			TocActivity activity) {
		super(context, data, resource, from, to);
		this.activity = activity;
	}

	public void setCurrentBG(int color) {
		currentBG = color;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set on every call because convertView may be a recycled row still carrying an older
		// colour.
		view.setBackgroundColor(currentBG);
		// Each data item must be a Hashtable with an Integer under "id", since the value is
		// unboxed here.
		final int tocID = (Integer) ((Hashtable) getItem(position)).get("id");
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Entries without children ignore the click. TocActivityTest clicks "Chapter 1
				// Spring" and no screen starts.
				if (activity.tocdb.hasSonTocs(tocID)) {
					Intent i = new Intent();
					i.setClass(activity, TocActivity.class);
					i.putExtra("id", tocID);
					activity.startActivity(i);
					// Finishing means the nested list replaces this one instead of stacking on it.
					activity.finish();
				}
			}
		});
		return view;
	}
}
