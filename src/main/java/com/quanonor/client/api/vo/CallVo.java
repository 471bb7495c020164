/*
 * Value object with an id, start, end, creation and current timestamps stored as longs, a list of
 * Long values and a user id.
 */
package com.quanonor.client.api.vo;

import java.util.ArrayList;

public class CallVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	public long id;
	
	public long startDate;
	
	public long endDate;
	
	public long createDate;
	
	public long curDate;
	
	public ArrayList<Long> list;
	
	public long userId;

}
