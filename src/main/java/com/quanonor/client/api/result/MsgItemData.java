/*
 * Pairs one Message with a domain Thread for MsgItemResult.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.domain.Message;

public class MsgItemData {
    public Message message;
    public com.quanonor.client.domain.Thread thread;
}
