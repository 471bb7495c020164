/*
 * BaseResult whose data payload is a single String.
 */
package com.quanonor.client.api.result;

public class WeiBoPicResult extends BaseResult<String> {

}
