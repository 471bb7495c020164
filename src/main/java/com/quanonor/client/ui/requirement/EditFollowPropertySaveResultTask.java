/*
 * Carries a save result flag and, when run, hands it with the activity to the static
 * EditFollowPropertyUI_.callSuperShowSaveResult.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class EditFollowPropertySaveResultTask
    implements Runnable
{

    final static String TAG = ("EditFollowPropertyUI_");
    private final boolean success;
    final EditFollowPropertyUI_ ui;

    EditFollowPropertySaveResultTask(EditFollowPropertyUI_ ui, boolean success) {
        this.ui = ui;
        this.success = success;
    }

    @Override
    public void run() {
        try {
            EditFollowPropertyUI_.callSuperShowSaveResult(ui, success);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
