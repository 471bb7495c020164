/*
 * Builds the Intent for PriceOrAreaUI_ from chained put calls (limited, isPrice, type, price,
 * area) and launches it, asking for a result when started from an Activity.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PriceOrAreaUIBuilder {
    private final Intent intent;
    private Context context;

    public PriceOrAreaUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, PriceOrAreaUI_.class);
    }

    public PriceOrAreaUIBuilder putLimited(String limited) {
        // Each put stores one extra under the key shown and returns this; repeating a put replaces
        // that key's earlier value.
        intent.putExtra("limited", limited);
        return this;
    }

    public PriceOrAreaUIBuilder putIsPrice(boolean isPrice) {
        intent.putExtra("isPrice", isPrice);
        return this;
    }

    public void start(int requestCode) {
        // A non-Activity Context cannot receive results, so it uses startActivity and the
        // requestCode is ignored.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public PriceOrAreaUIBuilder putType(int type) {
        intent.putExtra("type", type);
        return this;
    }

    public PriceOrAreaUIBuilder putPrice(String price) {
        intent.putExtra("price", price);
        return this;
    }

    public PriceOrAreaUIBuilder putArea(String area) {
        intent.putExtra("area", area);
        return this;
    }
}
