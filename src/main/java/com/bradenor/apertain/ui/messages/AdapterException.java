package com.bradenor.apertain.ui.messages;

public class AdapterException extends Exception {

	/**
	 * Uniques id of the class
	 */
	private static final long serialVersionUID = 2L;

	public AdapterException (String message){
		super(message);
	}
}
