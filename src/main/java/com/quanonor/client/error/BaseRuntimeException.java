/*
 * Unchecked exception base with a no-argument constructor and a message constructor. It adds no
 * state of its own.
 */
package com.quanonor.client.error;

public class BaseRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BaseRuntimeException() {
        super();
    }

    public BaseRuntimeException(String e) {
        super(e);
    }
}
