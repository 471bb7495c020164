/*
 * Declares start and stop operations for a transfer, with no state or call order required here.
 */
package com.quanonor.client.domain;

public interface Transfer {
	public void startTransfer();

	public void stopTransfer();
}
