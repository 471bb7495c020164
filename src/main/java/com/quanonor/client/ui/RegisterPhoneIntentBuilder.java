/*
 * Builds an explicit intent for RegisterPhoneUI_ and starts it from the given context. withPhone
 * and withResetPwd store the phone and isResetPwd extras and return the builder, so calls chain.
 * An extra set twice keeps the last value.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class RegisterPhoneIntentBuilder {
    private Context context;
    private final Intent intent;

    public RegisterPhoneIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, RegisterPhoneUI_.class);
    }

    public RegisterPhoneIntentBuilder withPhone(String phone) {
        this.intent.putExtra("phone", phone);
        return this;
    }

    public RegisterPhoneIntentBuilder withResetPwd(boolean isResetPwd) {
        this.intent.putExtra("isResetPwd", isResetPwd);
        return this;
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
