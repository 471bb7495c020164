package com.quanonor.client.api.result;

/**
 * Reply to a feedback post; the payload tells whether it was stored.
 */
public class FeedBackResult extends BaseResult<Boolean> {
}
