/*
 * Question record with its text, a status code, reply and creation timestamps, the latest reply,
 * reply text, user id, and total and new reply counts.
 */
package com.quanonor.client.api.vo;

public class QuestionVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	public long id;
	public String question;
	/**
	 * 0代表用户提出问题，1代表经纪人回复用户，52代表经纪人提出问题，50代表用户回答经纪人
	 */
	public int status;
	public long replyDate;
	public long creationDate;
	public ReplyVo lastReply;
	public String reply;
	public long userId;
	
	public int replyCount;
	
	public int newCount;
}
