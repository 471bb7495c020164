/*
 * BaseResult whose data payload is a CheckTokenData.
 */
package com.quanonor.client.api.result;

public class CheckTokenResult extends BaseResult<CheckTokenData> {
}
