/*
 * Wraps one verifycode string behind a getter and setter as VerifycodeResult's payload.
 */
package com.quanonor.client.api.result;

public class Verifycode {
    private String verifycode;

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

}
