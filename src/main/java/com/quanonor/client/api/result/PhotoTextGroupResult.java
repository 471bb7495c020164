/*
 * BaseResult whose data payload is a PhotoTextGroupData.
 */
package com.quanonor.client.api.result;

public class PhotoTextGroupResult extends BaseResult<PhotoTextGroupData> {

}
