/*
 * Base for serializable value objects whose toString returns the string that JsonUtil.toJson
 * builds from the object.
 */
package com.quanonor.client.api.vo;

import com.quanonor.client.util.JsonUtil;

import java.io.Serializable;

public class BaseVo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}
	
}
