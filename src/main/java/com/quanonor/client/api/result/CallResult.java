/*
 * BaseResult whose data payload is a CallData.
 */
package com.quanonor.client.api.result;

public class CallResult extends BaseResult<CallData> {
}
