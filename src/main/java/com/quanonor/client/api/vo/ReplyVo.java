/*
 * Reply to a question, linked by questionId, with its text, creation date, the replying broker's
 * Account, and client and user ids.
 */
package com.quanonor.client.api.vo;

import com.quanonor.client.domain.Account;

public class ReplyVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	public long id;
	public long questionId;
	public String reply;
	public long creationDate;
	public Account broker;
	/**
	 * 表示是否自己删除过
	 */
	public boolean isDelete;
	
	public long clientId;
	
	public long userId;	
}
