/*
 * Existence flag and integer user type for a phone-number lookup.
 */
package com.quanonor.client.api.result;

public class PhoneIsExistData {

    /** 该手机号是否存在 **/
    public boolean userExist;
    /** 用户类型**/
    public int userType;

}
