/*
 * Serializable base model holding a numeric id, with toString rendering the object as JSON through
 * JsonUtil.
 */
package com.quanonor.client.model;

import com.quanonor.client.util.JsonUtil;

import java.io.Serializable;

public class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long id;
	
	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}
}
