/*
 * BaseResult whose data payload is a CheckUpdateData.
 */
package com.quanonor.client.api.result;

public class CheckUpdateResult extends BaseResult<CheckUpdateData> {

}
