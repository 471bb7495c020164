/*
 * Raw Comparator that orders UserDelegateApply objects by creationDate, larger values first. It
 * casts both arguments, so an element of any other type makes compare throw ClassCastException.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.domain.UserDelegateApply;

import java.util.Comparator;

class UserDelegateApplyComparator
    implements Comparator
{

    UserDelegateApplyComparator(DelegationListUI delegationlistui)
    {
        listUi = delegationlistui;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByCreationDate((UserDelegateApply)obj, (UserDelegateApply)obj1);
    }

    // Newest first
    public int compareByCreationDate(UserDelegateApply userdelegateapply, UserDelegateApply userdelegateapply1)
    {
        // Example: dates 200 and 100 give -1, so the apply dated 200 sorts ahead; equal dates give
        // 0.
        long l = userdelegateapply.creationDate;
        long l1 = userdelegateapply1.creationDate;
        if (l > l1)
            return -1;
        return l < l1 ? 1 : 0;
    }

    final DelegationListUI listUi;
}
