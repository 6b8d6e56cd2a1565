/*
 * Adds nothing to DataBaseHelper; the constructor only forwards the Context.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.db;

import android.content.Context;

public class AppGeneralDBHelper extends DataBaseHelper{

	public AppGeneralDBHelper(Context context) {
		super(context);
	} 
}
