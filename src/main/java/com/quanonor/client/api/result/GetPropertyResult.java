/*
 * BaseResult whose data payload is a GetPropertyData.
 */
package com.quanonor.client.api.result;

public class GetPropertyResult extends BaseResult<GetPropertyData> {

}
