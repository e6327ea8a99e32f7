/*
 * Submits a URLCounterCallable per argument to a cached thread pool and collects each future's
 * URLCounter in submission order. It sums their line, word and byte counts into one tab-separated
 * Total row, then prints the elapsed milliseconds.
 */
package edu.rit.os1;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class UC6
{


	private UC6()
	{
	}


	public static void main (String[] args)
		throws Throwable
	{
		// Starting at minus the start time means adding the end time gives the elapsed time: start
		// 1000 and end 1250 give 250.
		long t1 = - System.currentTimeMillis();
		ExecutorService executor = Executors.newCachedThreadPool();
		LinkedList<Future<URLCounter>> futures
		= new LinkedList<Future<URLCounter>>();
		for (String url : args)
		{
			futures.add
				(executor.submit
				 (new URLCounterCallable (url)));
		}
		long totalLineCount = 0;
		long totalWordCount = 0;
		long totalByteCount = 0;
		for (Future<URLCounter> future : futures)
		{
			// get() blocks until that task finishes and rethrows any failure wrapped in an
			// ExecutionException.
			URLCounter urlCounter = future.get();
			totalLineCount += urlCounter.getLineCount();
			totalWordCount += urlCounter.getWordCount();
			totalByteCount += urlCounter.getByteCount();
		}
		System.out.print (totalLineCount);
		System.out.print ('\t');
		System.out.print (totalWordCount);
		System.out.print ('\t');
		System.out.print (totalByteCount);
		System.out.print ('\t');
		System.out.print ("Total");
		System.out.println();
		executor.shutdown();
		long t2 = t1 + System.currentTimeMillis();
		System.out.println (t2 + " msec");
	}


}
