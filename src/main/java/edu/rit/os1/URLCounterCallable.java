package edu.rit.os1;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Counts one URL and returns the finished counter; a URL that cannot be read throws.
 */
public class URLCounterCallable implements Callable<URLCounter>
{


	private String myURL;


	public URLCounterCallable (String theURL)
	{
		myURL = theURL;
	}


	@Override
	public URLCounter call()
		throws IOException
	{
		URLCounter urlCounter = new URLCounter (myURL);
		urlCounter.count();
		return urlCounter;
	}


}
