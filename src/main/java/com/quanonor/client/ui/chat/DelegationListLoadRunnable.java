/*
 * Runnable that passes a list to DelegationListUI_.invokeSuperShowApplies for the given UI. A
 * RuntimeException thrown there is logged under the "DelegationListUI_" tag and not rethrown. The
 * list is held by reference, so changes made to it before run executes are seen.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

import java.util.List;

class DelegationListLoadRunnable
    implements Runnable
{

    DelegationListLoadRunnable(DelegationListUI_ delegationlistui_, List list1)
    {
        ui = delegationlistui_;
        list = list1;
    }

    public void run()
    {
        try
        {
            DelegationListUI_.invokeSuperShowApplies(ui, list);
            return;
        }
        catch (RuntimeException runtimeexception)
        {
            Log.e("DelegationListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final DelegationListUI_ ui;
    private final List list;
}
