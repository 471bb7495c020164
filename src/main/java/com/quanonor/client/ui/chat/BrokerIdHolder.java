/*
 * Serializable holder that carries a single broker id as a public long.
 */
package com.quanonor.client.ui.chat;

import java.io.Serializable;

public class BrokerIdHolder implements Serializable {
    public long brokerId;
    private static final long serialVersionUID = 1L;
}
