/*
 * BaseResult whose data payload is a BrokerHouseData.
 */
package com.quanonor.client.api.result;

public class BrokerHouseResult extends BaseResult<BrokerHouseData> {
}
