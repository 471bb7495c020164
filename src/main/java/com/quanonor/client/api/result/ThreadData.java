/*
 * Holds one domain Thread, a list of them, and a totalCount.
 */
package com.quanonor.client.api.result;

import java.util.List;

public class ThreadData {
    /**
     * Fully qualified so it cannot resolve to java.lang.Thread.
     */
    public com.quanonor.client.domain.Thread thread;
    public List<com.quanonor.client.domain.Thread> threadList;
    public int totalCount;
}
