/*
 * Fluent builder for an explicit Intent to FindDistrict2UI_: each with method stores one extra
 * under a fixed key and returns the builder for chaining, and start launches the Intent from the
 * constructor's context.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;

public class FindDistrict2IntentBuilder {

    private Context context;
    private final Intent intent;

    public FindDistrict2IntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, FindDistrict2UI_.class);
    }

    public FindDistrict2IntentBuilder withCityzoneId(long cityzoneId) {
        intent.putExtra("cityzoneId", cityzoneId);
        return this;
    }

    public FindDistrict2IntentBuilder withCityzoneName(String cityzoneName) {
        intent.putExtra("cityzoneName", cityzoneName);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

}
