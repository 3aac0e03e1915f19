/*
 * Notified by VerifyReceiptHandler when a verification reply is ready to read.
 */
package com.bradenor.games.purchase.amazon;

public interface VerifyReceiptCallback {
	public void verifyReceiptResponse();
}
