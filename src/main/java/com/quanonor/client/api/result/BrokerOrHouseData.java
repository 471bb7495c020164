/*
 * Holds a ClientBroker, a BrokerHouse and a shakeTime long as one BrokerOrHouseResult payload.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientBroker;

public class BrokerOrHouseData {
    public ClientBroker broker;
    public BrokerHouse house;
    public long shakeTime;
}
