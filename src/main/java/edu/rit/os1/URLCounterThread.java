package edu.rit.os1;

/**
 * A thread that counts one URL; a URL that cannot be read is reported on System.err.
 */
public class URLCounterThread extends Thread
{


	public URLCounterThread (String theURL)
	{
		super (new URLCounterRunnable (theURL));
	}


}
