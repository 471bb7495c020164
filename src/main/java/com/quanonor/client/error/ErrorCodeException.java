/*
 * Checked exception that carries an integer code. Both constructors overwrite the default value 2
 * held in the protected code field.
 */
package com.quanonor.client.error;

/**
 * 带错误码的异常
 */
public class ErrorCodeException extends Exception {

    private static final long serialVersionUID = -613282587949596982L;
    protected int code = 2;

    public ErrorCodeException(int code, String detail) {
        // The message joins code and detail, for example code 500 with detail "busy" gives "500:
        // busy".
        super(code + ": " + detail);
        this.code = code;
    }

    public ErrorCodeException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
