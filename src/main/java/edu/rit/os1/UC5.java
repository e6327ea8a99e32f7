/*
 * Submits one URLCounterRunnable per argument to a cached thread pool, then shuts the pool down
 * and waits for it.
 */
package edu.rit.os1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class UC5
{


	private UC5()
	{
	}


	public static void main (String[] args)
		throws Throwable
	{
		long t1 = - System.currentTimeMillis();
		ExecutorService executor = Executors.newCachedThreadPool();
		for (String url : args)
		{
			executor.execute (new URLCounterRunnable (url));
		}
		executor.shutdown();
		// Waits at most 60 seconds; if tasks are still running by then, the time is printed
		// anyway.
		executor.awaitTermination (60, TimeUnit.SECONDS);
		long t2 = t1 + System.currentTimeMillis();
		System.out.println (t2 + " msec");
	}


}
