/*
 * BaseResult whose data payload is a ThreadData.
 */
package com.quanonor.client.api.result;

public class ThreadsResult extends BaseResult<ThreadData> {
}
