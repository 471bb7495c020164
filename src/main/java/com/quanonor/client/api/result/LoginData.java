/*
 * Login payload: an AuthTokenVo token, user id, system time and update count.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.AuthTokenVo;

public class LoginData {
    
    public long systemTime;
    public AuthTokenVo token;
    public int updateCount;
    public long userId;

}
