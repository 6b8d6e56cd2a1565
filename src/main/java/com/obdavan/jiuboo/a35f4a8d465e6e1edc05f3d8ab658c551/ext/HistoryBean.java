/*
 * Holds one visited screen and builds a key that stays the same however its params were added.
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext;

import java.util.Hashtable;
import java.util.TreeMap;

/**
 * One visited screen: its activity class and the params that reopen it.
 */
public class HistoryBean {

	private Class lastClass = null;
	private Hashtable paramsTable = null;

	public HistoryBean(Class lastClass) {
		this.lastClass = lastClass;
	}

	public Class getLastClass() {
		return lastClass;
	}

	public void addParam(String name, Object value) {
		// Created on the first addParam, which is why getParamsTable can return null.
		if (paramsTable == null) {
			paramsTable = new Hashtable();
		}
		paramsTable.put(name, value);
	}

	/**
	 * Null until a param is added.
	 */
	public Hashtable getParamsTable() {
		return paramsTable;
	}

	/**
	 * The class name and the params sorted by name, so the same screen gives the same key.
	 */
	public String getHistoryBeanKey() {
		// TreeMap sorts by name, so adding id=2 and then title=Summer gives the class name
		// followed by "{id=2, title=Summer}" in either order. Param names must be mutually
		// comparable.
		return lastClass.getName() + (paramsTable == null ? "" : new TreeMap(paramsTable).toString());
	}
}
