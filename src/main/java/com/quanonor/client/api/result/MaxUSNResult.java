/*
 * BaseResult whose data payload is a single Integer value.
 */
package com.quanonor.client.api.result;

public class MaxUSNResult extends BaseResult<Integer> {
}
