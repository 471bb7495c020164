/*
 * Builds the Intent for HouseProfileUI_ with an int "type" and a HouseRequirement under
 * "saleHouseReq", then starts it from the stored Context.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.HouseRequirement;

public class HouseProfileUIBuilder {
    private final Intent intent;
    private Context context;

    public HouseProfileUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, HouseProfileUI_.class);
    }

    /**
     * Each put method returns this so calls chain, and a later call with the same key overwrites
     * the earlier extra.
     */
    public HouseProfileUIBuilder putType(int type) {
        intent.putExtra("type", type);
        return this;
    }

    public HouseProfileUIBuilder putRequirement(HouseRequirement requirement) {
        intent.putExtra("saleHouseReq", requirement);
        return this;
    }

    public void start() {
        // Started without a request code, so no result comes back to the caller.
        context.startActivity(intent);
    }
}
