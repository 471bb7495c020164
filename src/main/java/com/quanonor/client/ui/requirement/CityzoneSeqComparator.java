/*
 * Orders Cityzone objects by ascending seq, for use as a raw Comparator when sorting.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.domain.Cityzone;

import java.util.Comparator;

class CityzoneSeqComparator implements Comparator {
    final ReqCityZoneUI owner;

    CityzoneSeqComparator(ReqCityZoneUI outerInstance) {
        this.owner = outerInstance;
    }

    public int compareBySeq(Cityzone c, Cityzone other) {
        // Negative when c comes first: seq 3 against 5 gives -2, so the lower seq sorts earlier.
        return c.seq - other.seq;
    }

    public int compare(Object one, Object two) {
        return compareBySeq((Cityzone) one, (Cityzone) two);
    }
}
