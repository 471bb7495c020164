/*
 * Holds a photoTextGroupId and an updateCount for PhotoTextGroupResult.
 */
package com.quanonor.client.api.result;

public class PhotoTextGroupData {

    public long photoTextGroupId;
    public int updateCount;

}
