/*
 * Counts up and down with two threads, guarding each single increment or decrement with one shared
 * ReentrantLock. The threads therefore never change the value at the same time, and the result
 * printed after both joins is 0.
 */
package edu.rit.os1;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UpDown3
{


	private UpDown3()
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
		private Lock lock;

		public Upper
				(SharedInteger theShared,
				int theN,
				Lock theLock)
		{
			shared = theShared;
			N = theN;
			lock = theLock;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				// The lock is taken and released for each step rather than around the whole loop,
				// so the two threads can interleave, at the cost of one lock and one unlock per
				// change.
				lock.lock();
				++ shared.value;
				lock.unlock();
			}
		}
	}


	private static class Downer implements Runnable
	{
		private SharedInteger shared;
		private int N;
		private Lock lock;

		public Downer
				(SharedInteger theShared,
				int theN,
				Lock theLock)
		{
			shared = theShared;
			N = theN;
			lock = theLock;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				lock.lock();
				-- shared.value;
				lock.unlock();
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
		Lock lock = new ReentrantLock();
		Thread upperThread = new Thread
			(new Upper (shared, N, lock));
		Thread downerThread = new Thread
			(new Downer (shared, N, lock));
		upperThread.start();
		downerThread.start();
		upperThread.join();
		downerThread.join();

		// The joins make every update visible to main before it reads the value.
		System.out.println (shared.value);
	}


	private static void usage()
	{
		System.err.println ("Usage: java edu.rit.os1.UpDown3 <N>");
		System.exit (1);
	}


}
