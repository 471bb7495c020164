/*
 * A single updateCount integer, the payload of UpdateCountResult.
 */
package com.quanonor.client.api.result;

/**
 * 更新计数
 */
public class UpdateCountData {
    public int updateCount;
}
