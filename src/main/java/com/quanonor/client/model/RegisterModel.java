/*
 * Registration request on top of BaseModel; validate checks only the phone and password fields.
 */
package com.quanonor.client.model;

import static com.quanonor.client.util.AssertUtils.requireHasText;
import static com.quanonor.client.util.AssertUtils.requireTrue;

import java.io.File;

public class RegisterModel extends BaseModel {
	
	private static final long serialVersionUID = 1L;
	
	public String phone;	
	public String verifyCode;
	public String password;
	public String deviceId;
	public String name;
	public long cityId;
	public int gender;
	public File file;
	
	/**
	 * Each text check runs before its regex: phone must be exactly 11 digits, and password 6 to 16
	 * non-whitespace characters, so 'abc 123' fails.
	 */
	public void validate(){
		requireHasText(phone,"手机号码不能为空");
		requireTrue(phone.matches("^\\d{11}$"), "手机号码不合法");
		requireHasText(password,"密码不能为空");
		requireTrue(password.matches("^\\S{6,16}$"),"密码不合法");
		
	}
}
