/*
 * Runnable that hands a stored message string to DelegationListUI_.invokeSuperShowError for the
 * given UI. A RuntimeException thrown there is logged under the "DelegationListUI_" tag and
 * swallowed.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class DelegationListTextRunnable
    implements Runnable
{

    DelegationListTextRunnable(DelegationListUI_ delegationlistui_, String s)
    {
        ui = delegationlistui_;
        text = s;
    }

    public void run()
    {
        try
        {
            DelegationListUI_.invokeSuperShowError(ui, text);
            return;
        }
        catch (RuntimeException runtimeexception)
        {
            Log.e("DelegationListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final DelegationListUI_ ui;
    private final String text;
}
