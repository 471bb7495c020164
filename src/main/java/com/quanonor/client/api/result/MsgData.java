/*
 * Holds one domain Thread, a list of them, and an updateCount.
 */
package com.quanonor.client.api.result;

import java.util.ArrayList;

public class MsgData {
    /**
     * Fully qualified so it cannot resolve to java.lang.Thread.
     */
    public com.quanonor.client.domain.Thread thread;
    public ArrayList<com.quanonor.client.domain.Thread> threadList;
    public int updateCount;
}
