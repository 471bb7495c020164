/*
 * BaseResult whose data payload is a SingleWaySyncData.
 */
package com.quanonor.client.api.result;

public class SingleWaySyncResult extends BaseResult<SingleWaySyncData> {
}
