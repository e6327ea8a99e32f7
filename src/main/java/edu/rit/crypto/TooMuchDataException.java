package edu.rit.crypto;

import java.io.IOException;

/**
 * Class TooMuchDataException is thrown when more data was given than an operation can take.
 */
public class TooMuchDataException
	extends IOException
	{

	/**
	 * Construct a new TooMuchDataException.
	 *
	 * @param  theMessage  Detail message.
	 */
	public TooMuchDataException
		(String theMessage)
		{
		super (theMessage);
		}

	}
