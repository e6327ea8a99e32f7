/*
 * Wraps each argument's URLCounterRunnable in a new Thread, starts them all, then joins each one,
 * so the printed elapsed milliseconds include every run.
 */
package edu.rit.os1;

import java.util.LinkedList;

public class UC4
{


	private UC4()
	{
	}


	public static void main (String[] args)
		throws Throwable
	{
		long t1 = - System.currentTimeMillis();
		LinkedList<Thread> threads = new LinkedList<Thread>();
		for (String url : args)
		{
			Thread thr = new Thread (new URLCounterRunnable (url));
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
