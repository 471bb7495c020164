package com.quanonor.client.ui.fragment;

import com.quanonor.client.api.vo.ThreadGroupVo;

import java.util.Comparator;

/**
 * Orders descending: both unread compare by modificationDate, otherwise by topDate.
 */
class ThreadTopDateComparator implements Comparator {

    final MessageFragment fragment;

    ThreadTopDateComparator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    public int compareByTop(ThreadGroupVo lhs, ThreadGroupVo rhs) {
        // It never returns 0, so equal dates give -1 both ways, which breaks the Comparator
        // contract that Collections.sort may check.
        int order = -1;
        long dateLhs = lhs.topDate;
        long dateRhs = rhs.topDate;
        if(lhs.unreadCount > 0 && rhs.unreadCount > 0) {
            if(lhs.modificationDate < rhs.modificationDate) {
                order = 1;
            }
        } else {
            if(dateLhs < dateRhs) {
                order = 1;
            }
        }

        return order;
    }

    @Override
    public int compare(Object e1, Object e2) {
        return compareByTop((ThreadGroupVo)e1, (ThreadGroupVo)e2);
    }
}
