/*
 * Wraps one CallVo as the data payload of CallResult.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.CallVo;

public class CallData {
    public CallVo call;
}
