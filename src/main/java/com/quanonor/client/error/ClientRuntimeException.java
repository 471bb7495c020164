/*
 * Unchecked client-side error. RetryingRestTemplate throws it when the network helper reports no
 * usable network.
 */
package com.quanonor.client.error;

/**
 * 客户端异常
 */
public class ClientRuntimeException extends BaseRuntimeException {
    private static final long serialVersionUID = 1L;

    public ClientRuntimeException() {
        super();
    }

    public ClientRuntimeException(String e) {
        super(e);
    }
}
