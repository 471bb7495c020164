/*
 * Serializable base for the shown domain classes: toString renders an object as JSON through
 * JsonUtil, and the constants name shared columns.
 */
package com.quanonor.client.domain;

import com.quanonor.client.util.JsonUtil;

import java.io.Serializable;

public class BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String ID = "_id";
	public static final String MODIFICATION_DATE = "modification_date";
	
	public String toString() {
		return JsonUtil.toJson(this);
	}
}
