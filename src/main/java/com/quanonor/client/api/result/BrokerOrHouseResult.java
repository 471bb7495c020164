/*
 * BaseResult whose data payload is a BrokerOrHouseData.
 */
package com.quanonor.client.api.result;

public class BrokerOrHouseResult extends BaseResult<BrokerOrHouseData> {
}
