/*
 * Checked exception that carries an IabResult. Each constructor funnels into the last one, which
 * uses the result's message as the exception message.
 */
package com.bradenor.games.util.inapp;

public class IabException extends Exception {
	IabResult result;

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

	
    public IabException(IabResult result) {
        this(result, null);
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /**
     * result must not be null, because its message is read in the super call before the field is
     * set.
     */
    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabResult getResult() { return result; }
}
