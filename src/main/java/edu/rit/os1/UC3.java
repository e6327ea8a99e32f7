/*
 * Starts one URLCounterThread per argument and then joins each in turn, so the printed
 * milliseconds cover the time until every thread has finished.
 */
package edu.rit.os1;

import java.util.LinkedList;

public class UC3
{


	private UC3()
	{
	}


	public static void main (String[] args)
		throws Throwable
	{
		long t1 = - System.currentTimeMillis();
		LinkedList<Thread> threads = new LinkedList<Thread>();
		for (String url : args)
		{
			Thread thr = new URLCounterThread (url);
			threads.add (thr);
			thr.start();
		}
		for (Thread thr : threads)
		{
			thr.join();
		}
		long t2 = t1 + System.currentTimeMillis();
		System.out.println (t2 + " msec");
	}


}
