/*
 * BaseResult whose data payload is a FavorHouseData.
 */
package com.quanonor.client.api.result;

public class FavorHouseResult extends BaseResult<FavorHouseData> {
}
