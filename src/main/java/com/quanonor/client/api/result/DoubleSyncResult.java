/*
 * BaseResult whose data payload is the DoubleSyncData bundle.
 */
package com.quanonor.client.api.result;

public class DoubleSyncResult extends BaseResult<DoubleSyncData> {
}
