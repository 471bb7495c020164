/*
 * Fixes BaseResult's payload type to Boolean for typed getData access.
 */
package com.quanonor.client.api.result;

public class BooleanResult extends BaseResult<Boolean> {
}
