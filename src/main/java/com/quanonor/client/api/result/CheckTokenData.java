/*
 * Holds a token check's expiration value and validity flag; the fields are package-private and
 * reached through these getters and setters.
 */
package com.quanonor.client.api.result;

public class CheckTokenData {

	long expiration;
	boolean isValid;

	public long getExpiration() {
		return expiration;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
