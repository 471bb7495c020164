package com.quanonor.client.api.result;

/**
 * 登录
 * 
 */
public class LoginResult extends BaseResult<LoginData> {
}
