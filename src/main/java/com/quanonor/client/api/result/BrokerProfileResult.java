/*
 * BaseResult whose data payload is a BrokerProfileData.
 */
package com.quanonor.client.api.result;

public class BrokerProfileResult extends BaseResult<BrokerProfileData> {
}
