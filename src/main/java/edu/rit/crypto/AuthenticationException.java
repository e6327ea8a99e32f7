package edu.rit.crypto;

import java.io.IOException;

/**
 * Class AuthenticationException is thrown when the contents of an encrypted object could not be authenticated.
 */
public class AuthenticationException
	extends IOException
	{

	/**
	 * Construct a new AuthenticationException.
	 *
	 * @param  theMessage  Detail message.
	 */
	public AuthenticationException
		(String theMessage)
		{
		super (theMessage);
		}

	}
