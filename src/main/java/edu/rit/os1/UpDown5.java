/*
 * Counts up and down with an AtomicInteger and no lock. Each thread reads the current value and
 * retries compareAndSet until its change applies, so all 2N updates take effect and the printed
 * value is 0.
 */
package edu.rit.os1;

import java.util.concurrent.atomic.AtomicInteger;

public class UpDown5
{


	private UpDown5()
	{
	}


	private static class Upper implements Runnable
	{
		private AtomicInteger shared;
		private int N;

		public Upper
				(AtomicInteger theShared,
				int theN)
		{
			shared = theShared;
			N = theN;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				// Retry until no other thread changed the value in between.
				int old;
				do
				{
					old = shared.get();
				}
				while (! shared.compareAndSet (old, old+1));
			}
		}
	}


	private static class Downer implements Runnable
	{
		private AtomicInteger shared;
		private int N;

		public Downer
				(AtomicInteger theShared,
				int theN)
		{
			shared = theShared;
			N = theN;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				// Same retry loop as Upper: if Upper changes the value from 5 to 6 after this get
				// returned 5, compareAndSet(5, 4) fails and the loop reads 6 again.
				int old;
				do
				{
					old = shared.get();
				}
				while (! shared.compareAndSet (old, old-1));
			}
		}
	}


	public static void main (String[] args)
		throws Throwable
	{
		if (args.length != 1)
			usage();
		int N = Integer.parseInt (args[0]);

		AtomicInteger shared = new AtomicInteger();
		Thread upperThread = new Thread (new Upper (shared, N));
		Thread downerThread = new Thread (new Downer (shared, N));
		upperThread.start();
		downerThread.start();
		upperThread.join();
		downerThread.join();

		System.out.println (shared);
	}


	private static void usage()
	{
		System.err.println ("Usage: java edu.rit.os1.UpDown5 <N>");
		System.exit (1);
	}


}
