/*
 * Checked exception carrying a message; Apertain throws it for non-Activity contexts.
 */
package com.bradenor.apertain;

public class ApertainException extends Exception
{
	
	private static final long serialVersionUID = 1L;

	public ApertainException(String errorMessage)
	{
		super(errorMessage);
	}
}
