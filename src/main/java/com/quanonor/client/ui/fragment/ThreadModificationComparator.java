/*
 * Orders thread groups by modification date, newest first, for MessageFragment.sortByModification.
 */
package com.quanonor.client.ui.fragment;

import com.quanonor.client.api.vo.ThreadGroupVo;

import java.util.Comparator;

/**
 * A raw Comparator, so compare receives Object and casts both arguments; anything other than a
 * ThreadGroupVo throws a ClassCastException.
 */
class ThreadModificationComparator implements Comparator {

    final MessageFragment fragment;

    ThreadModificationComparator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Long.compare avoids the overflow a subtraction could produce; e.g. dates 100 and 200 give a
     * positive result, so the date-200 group sorts first.
     */
    public int compareByModification(ThreadGroupVo lhs, ThreadGroupVo rhs) {
        long dateLhs = lhs.modificationDate;
        long dateRhs = rhs.modificationDate;
        // Newer first; equal dates give 0.
        return Long.compare(dateRhs, dateLhs);
    }

    @Override
    public int compare(Object e1, Object e2) {
        return compareByModification((ThreadGroupVo)e1, (ThreadGroupVo)e2);
    }
}
