/*
 * BaseResult whose data payload is a MsgData.
 */
package com.quanonor.client.api.result;

public class MsgResult extends BaseResult<MsgData> {
}
