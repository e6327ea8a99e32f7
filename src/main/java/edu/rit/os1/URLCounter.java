package edu.rit.os1;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Counts the lines, words and bytes of the document at one URL and prints them
 * on one line, "lines&lt;TAB&gt;words&lt;TAB&gt;bytes&lt;TAB&gt;url".
 */
public class URLCounter
{


	private String myURL;
	private long myLineCount;
	private long myWordCount;
	private long myByteCount;


	public URLCounter (String theURL)
	{
		myURL = theURL;
	}


	/**
	 * Reads the URL to the end, counting newline characters as lines and runs of non-whitespace
	 * as words, then prints the counts.
	 */
	public void count()
		throws IOException
	{
		InputStream in = new BufferedInputStream (new URL (myURL).openStream());
		try
		{
			boolean inWord = false;
			int b;
			while ((b = in.read()) != -1)
			{
				++ myByteCount;
				if (b == '\n')
				{
					++ myLineCount;
				}
				if (Character.isWhitespace (b))
				{
					inWord = false;
				}
				else if (! inWord)
				{
					inWord = true;
					++ myWordCount;
				}
			}
		}
		finally
		{
			in.close();
		}
		// One println, so lines printed by several threads do not mix.
		System.out.println
			(myLineCount + "\t" + myWordCount + "\t" + myByteCount + "\t" + myURL);
	}


	public long getLineCount()
	{
		return myLineCount;
	}


	public long getWordCount()
	{
		return myWordCount;
	}


	public long getByteCount()
	{
		return myByteCount;
	}


}
