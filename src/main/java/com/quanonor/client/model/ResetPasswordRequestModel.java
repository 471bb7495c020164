/*
 * Password reset request on top of BaseModel, holding phone, code and new password.
 */
package com.quanonor.client.model;

import static com.quanonor.client.util.AssertUtils.requireHasText;
import static com.quanonor.client.util.AssertUtils.requireTrue;

public class ResetPasswordRequestModel extends BaseModel {
	
	private static final long serialVersionUID = 1L;
	
	public String phone;	
	public String code;
	public String password;
	
	/**
	 * All three fields must have text before the phone is checked for exactly 11 digits; the
	 * password gets no length rule here.
	 */
	public void validate(){
		requireHasText(phone,"手机号不能为空");
		requireHasText(code,"验证码不能为空");
		requireHasText(password,"密码不能为空");
		requireTrue(phone.matches("^\\d{11}$"), "手机号码不合法");
	}
}
