/*
 * Holds a page of Status entries with cursors and a total; it does not extend BaseResult, so it
 * has no ret or err check.
 */
package com.quanonor.client.api.result;

import java.util.List;

public class WeiBoStatusesResult {
    public boolean hasvisible;
    public int next_cursor;
    public int previous_cursor;
    public List<Status> statuses;
    public int total_number;
}
