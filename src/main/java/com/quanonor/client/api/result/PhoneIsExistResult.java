package com.quanonor.client.api.result;

/**
 * 手机号是否存在
 * 
 */
public class PhoneIsExistResult extends BaseResult<PhoneIsExistData> {

}
