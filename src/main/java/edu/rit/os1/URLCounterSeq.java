package edu.rit.os1;

import java.io.IOException;

/**
 * Counts one URL in the calling thread; a URL that cannot be read throws.
 */
public class URLCounterSeq extends URLCounter
{


	public URLCounterSeq (String theURL)
	{
		super (theURL);
	}


	public void run()
		throws IOException
	{
		count();
	}


}
