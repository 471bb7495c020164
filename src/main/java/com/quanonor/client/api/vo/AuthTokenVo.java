/*
 * Serializable holder for an auth token string with its creation time and expiration value.
 */
package com.quanonor.client.api.vo;

import java.io.Serializable;

public class AuthTokenVo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String authToken;
	
	public Long createTime;
	
	public Long expiration;
	
}
