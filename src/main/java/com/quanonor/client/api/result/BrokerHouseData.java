/*
 * Holds a list of domain Thread records with totalCount, maxDate and minDate values.
 */
package com.quanonor.client.api.result;

import java.util.List;

public class BrokerHouseData {
    public long maxDate;
    public long minDate;
    /**
     * Fully qualified so it cannot resolve to java.lang.Thread.
     */
    public List<com.quanonor.client.domain.Thread> threadList;
    public int totalCount;
}
