/*
 * Builds the Intent for NoHouseUI_ with an int "type" extra and starts it from the given Context
 * without asking for a result.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;

public class NoHouseUIBuilder {
    private final Intent intent;
    private Context context;

    public NoHouseUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, NoHouseUI_.class);
    }

    public NoHouseUIBuilder putType(int type) {
        intent.putExtra("type", type);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }
}
