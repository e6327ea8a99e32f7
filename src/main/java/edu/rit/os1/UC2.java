/*
 * Starts one URLCounterThread per argument and prints the elapsed milliseconds without waiting for
 * any thread to finish.
 */
package edu.rit.os1;

public class UC2
{


	private UC2()
	{
	}


	public static void main (String[] args)
		throws Throwable
	{
		long t1 = - System.currentTimeMillis();
		for (String url : args)
		{
			new URLCounterThread (url).start();
		}
		long t2 = t1 + System.currentTimeMillis();
		System.out.println (t2 + " msec");
	}


}
