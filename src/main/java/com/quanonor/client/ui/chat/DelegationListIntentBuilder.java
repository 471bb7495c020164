/*
 * Fluent builder for the Intent that opens DelegationListUI_. It can set the houseRequirementId,
 * thread and type extras before starting that screen. Each with-method returns the same builder,
 * so the calls can be chained.
 */
package com.quanonor.client.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DelegationListIntentBuilder {
    private Context context;
    private final Intent intent;

    public DelegationListIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, DelegationListUI_.class);
    }

    public DelegationListIntentBuilder withHouseRequirementId(long houseRequirementId) {
        intent.putExtra("houseRequirementId", houseRequirementId);
        return this;
    }

    public DelegationListIntentBuilder withThread(com.quanonor.client.domain.Thread thread) {
        intent.putExtra("thread", thread);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

    /**
     * startActivityForResult exists only on Activity. A non-Activity context falls back to a plain
     * start, and then no result comes back for requestCode.
     */
    public void startForResult(int requestCode) {
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public DelegationListIntentBuilder withType(int type) {
        intent.putExtra("type", type);
        return this;
    }
}
