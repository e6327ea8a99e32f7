/*
 * Two threads each change a shared int N times, one upward and one downward. Each change is made
 * while holding the single permit of a shared Semaphore, so the updates never overlap and the
 * value printed after both joins is 0.
 */
package edu.rit.os1;

import java.util.concurrent.Semaphore;

public class UpDown2
{


	private UpDown2()
	{
	}


	private static class SharedInteger
	{
		public int value;
	}


	private static class Upper implements Runnable
	{
		private SharedInteger shared;
		private int N;
		private Semaphore semaphore;

		public Upper
				(SharedInteger theShared,
				int theN,
				Semaphore theSemaphore)
		{
			shared = theShared;
			N = theN;
			semaphore = theSemaphore;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				// acquireUninterruptibly keeps waiting through interrupts, so the loop needs no
				// InterruptedException handling and always makes N changes.
				semaphore.acquireUninterruptibly();
				++ shared.value;
				semaphore.release();
			}
		}
	}


	private static class Downer implements Runnable
	{
		private SharedInteger shared;
		private int N;
		private Semaphore semaphore;

		public Downer
				(SharedInteger theShared,
				int theN,
				Semaphore theSemaphore)
		{
			shared = theShared;
			N = theN;
			semaphore = theSemaphore;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				semaphore.acquireUninterruptibly();
				-- shared.value;
				semaphore.release();
			}
		}
	}


	public static void main (String[] args)
		throws Throwable
	{
		if (args.length != 1)
			usage();
		int N = Integer.parseInt (args[0]);

		SharedInteger shared = new SharedInteger();
		// With one permit the semaphore acts as a mutual exclusion lock; with two permits both
		// threads could update at once.
		Semaphore semaphore = new Semaphore (1);
		Thread upperThread = new Thread
			(new Upper (shared, N, semaphore));
		Thread downerThread = new Thread
			(new Downer (shared, N, semaphore));
		upperThread.start();
		downerThread.start();
		upperThread.join();
		downerThread.join();

		System.out.println (shared.value);
	}


	private static void usage()
	{
		System.err.println ("Usage: java edu.rit.os1.UpDown2 <N>");
		System.exit (1);
	}


}
