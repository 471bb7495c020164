/*
 * Fluent builder for an Intent that opens MyHouseHomepageUI_: each setter stores one value under a
 * fixed string key and returns the builder so calls chain, and start launches the activity from
 * the context given to the constructor.
 */
package com.quanonor.client.ui.house;

import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.HouseRequirement;

public class MyHouseHomepageIntentBuilder {

    private Context context;
    private final Intent intent;

    public MyHouseHomepageIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, MyHouseHomepageUI_.class);
    }

    /**
     * The key strings are exactly what the opened activity receives; calling the same setter twice
     * replaces the earlier value.
     */
    public MyHouseHomepageIntentBuilder setType(int type) {
        intent.putExtra("type", type);
        return this;
    }

    public MyHouseHomepageIntentBuilder setBrokerHouse(BrokerHouse brokerHouse) {
        intent.putExtra("brokerHouse", brokerHouse);
        return this;
    }

    public MyHouseHomepageIntentBuilder setClientBroker(ClientBroker clientBroker) {
        intent.putExtra("clientBroker", clientBroker);
        return this;
    }

    public MyHouseHomepageIntentBuilder setClientHousesending(ClientHousesending clientHousesending) {
        intent.putExtra("clientHousesending", clientHousesending);
        return this;
    }

    public MyHouseHomepageIntentBuilder setHouseRequirement(HouseRequirement houseRequirement) {
        intent.putExtra("houseRequirement", houseRequirement);
        return this;
    }

    /**
     * May be called more than once; each call starts the activity with whatever extras have been
     * set so far.
     */
    public void start() {
        context.startActivity(intent);
    }

}
