/*
 * BaseResult whose data payload is an UpdateCountData.
 */
package com.quanonor.client.api.result;

public class UpdateCountResult extends BaseResult<UpdateCountData> {
}
