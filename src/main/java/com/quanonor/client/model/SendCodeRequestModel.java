/*
 * Request to send a code to a cellphone, on top of BaseModel.
 */
package com.quanonor.client.model;

import static com.quanonor.client.util.AssertUtils.requireHasText;
import static com.quanonor.client.util.AssertUtils.requireTrue;

public class SendCodeRequestModel extends BaseModel {
	
	private static final long serialVersionUID = 1L;
	
	public String cellphone;
	public Integer type;
	
	/**
	 * type goes through toString before the text check, and cellphone must be exactly 11 digits.
	 */
	public void validate(){
		requireHasText(cellphone,"手机号码不能为空");
		requireHasText(type.toString(),"类型不能为空");
		requireTrue(cellphone.matches("^\\d{11}$"), "手机号码不合法");
	}
}
