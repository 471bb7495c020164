/*
 * Wraps a single ClientBroker as BrokerProfileResult's data payload.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.domain.ClientBroker;

public class BrokerProfileData
{
    public ClientBroker clientBroker;
}
