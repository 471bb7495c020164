/*
 * Builds an explicit Intent aimed at BuyOrRentHouseUI_, fills its extras through chained setters
 * and starts it from the context given at construction.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.Requirement;

public class BuyOrRentHouseIntentBuilder {

    private final Intent intent;
    private Context context;

    public BuyOrRentHouseIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, BuyOrRentHouseUI_ .class);
    }

    /**
     * Setters store their value under a fixed extra key and return this, so calls can be chained
     * before start.
     */
    public BuyOrRentHouseIntentBuilder setType(int type) {
        intent.putExtra("type", type);
        return this;
    }

    public BuyOrRentHouseIntentBuilder setRequirement(Requirement requirement) {
        intent.putExtra("saleReq", requirement);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }
    
}
