package edu.rit.os1;

import java.io.IOException;

/**
 * Counts one URL when run; a URL that cannot be read is reported on System.err.
 */
public class URLCounterRunnable implements Runnable
{


	private String myURL;


	public URLCounterRunnable (String theURL)
	{
		myURL = theURL;
	}


	@Override
	public void run()
	{
		try
		{
			new URLCounter (myURL).count();
		}
		catch (IOException exc)
		{
			System.err.println (myURL + ": " + exc);
		}
	}


}
