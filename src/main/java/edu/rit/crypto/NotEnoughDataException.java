package edu.rit.crypto;

import java.io.IOException;

/**
 * Class NotEnoughDataException is thrown when there is not enough data to decrypt an object.
 */
public class NotEnoughDataException
	extends IOException
	{

	/**
	 * Construct a new NotEnoughDataException.
	 *
	 * @param  theMessage  Detail message.
	 */
	public NotEnoughDataException
		(String theMessage)
		{
		super (theMessage);
		}

	}
