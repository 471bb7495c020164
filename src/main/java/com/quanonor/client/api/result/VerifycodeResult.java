/*
 * BaseResult whose data payload is a Verifycode.
 */
package com.quanonor.client.api.result;

public class VerifycodeResult extends BaseResult<Verifycode> {
}
