/*
 * Status data on top of BaseModel; its own id field hides BaseModel.id, so the two hold separate
 * values.
 */
package com.quanonor.client.model;

import com.quanonor.client.api.result.RetweetedStatus;

public class WeiBoModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	
	public long id;
	public String text;
	public String thumbnail_pic;
	public String bmiddle_pic;
	public String created_at;
	public RetweetedStatus retweetedStatus;
}
