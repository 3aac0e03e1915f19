/*
 * Pairs a billing response code with a readable message; a response of 0 counts as success and any
 * other value as failure.
 */
package com.bradenor.games.util.inapp;

public class IabResult {

	int response;
    String message;
    
	public IabResult(int response, String message) {
		this.response = response;
        // A null or blank message stores only IabHelper's description of the code; otherwise that
        // description is appended, e.g. "timeout" becomes "timeout (response: <description>)".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        }
        else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
	}
	
	public String getMessage() { 
		return message; 
	}
	
	public int getResponse() { 
		return response; 
	}
	
	public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        return response == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }

}
