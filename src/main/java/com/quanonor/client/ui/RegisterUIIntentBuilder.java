/*
 * Builds an Intent for RegisterUI_, adds optional "phoneNum" and "vode" string extras through
 * chained calls, and then launches it.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RegisterUIIntentBuilder {
    private Context context;
    private final Intent intent;
    
    public RegisterUIIntentBuilder(final Context context) {
        this.context = context;
        this.intent = new Intent(context, RegisterUI_.class);
    }
    
    public RegisterUIIntentBuilder withPhoneNum(final String phoneNum) {
        this.intent.putExtra("phoneNum", phoneNum);
        return this;
    }
    
    public RegisterUIIntentBuilder withVode(final String vode) {
        this.intent.putExtra("vode", vode);
        return this;
    }
    
    /**
     * An Activity context starts the screen for a result with the given request code; any other
     * Context ignores the request code and uses a plain startActivity.
     */
    public void start(final int requestCode) {
        if (this.context instanceof Activity) {
            ((Activity)this.context).startActivityForResult(this.intent, requestCode);
            return;
        }
        this.context.startActivity(this.intent);
    }
}
