/*
 * Unchecked exception for an error reported by the server, keeping a numeric code and a detail
 * text. The detail can be replaced after construction, while the exception message stays as built.
 */
package com.quanonor.client.error;

/**
 * Description: 服务器返回的异常信息
 */
public class ServiceRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 7414959920924695711L;
    private String detail;
    private int code = 2;
    protected int cachedCode = 2;

    public ServiceRuntimeException(int code, String detail) {
        super(code + ": " + detail);
        this.code = code;
        setDetail(detail);
    }


    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public int getCode() {
        // Copies code on the first call while cachedCode still holds 2. For example, code 404
        // returns 404 from then on, and a code of 2 simply stays 2.
        if (cachedCode == 2) {
            cachedCode = this.code;
        }
        return cachedCode;
    }
}
