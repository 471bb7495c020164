package com.quanonor.client.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the registration password field: keys type text as usual, and the enter key
 * submits the registration.
 */
class SaveTask extends TextKeyListener {
    final RegisterUI ui;

    SaveTask(RegisterUI ui) {
        // No automatic capitalization and no auto-text, so the password is kept as typed.
        super(TextKeyListener.Capitalize.NONE, false);
        this.ui = ui;
    }

    @Override
    public int getInputType() {
        // The password variation keeps the typed characters masked.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // Enter is consumed here, so no newline reaches the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            this.ui.submitRegister();
            return true;
        }
        return super.onKeyDown(view, content, keyCode, event);
    }
}
