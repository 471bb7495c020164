/*
 * BaseResult whose data payload is a single Long value.
 */
package com.quanonor.client.api.result;

public class SystemTimeResult extends BaseResult<Long> {

}
