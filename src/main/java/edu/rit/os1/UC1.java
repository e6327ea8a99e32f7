/*
 * Runs a URLCounterSeq for each argument, one after another on the main thread, then prints the
 * elapsed milliseconds.
 */
package edu.rit.os1;

public class UC1
{


	private UC1()
	{
	}


	public static void main (String[] args)
		throws Throwable
	{
		long t1 = - System.currentTimeMillis();
		for (String url : args)
		{
			new URLCounterSeq (url).run();
		}
		long t2 = t1 + System.currentTimeMillis();
		System.out.println (t2 + " msec");
	}


}
