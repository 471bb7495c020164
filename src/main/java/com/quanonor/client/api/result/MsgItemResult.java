/*
 * BaseResult whose data payload is a MsgItemData.
 */
package com.quanonor.client.api.result;

public class MsgItemResult extends BaseResult<MsgItemData> {
}
