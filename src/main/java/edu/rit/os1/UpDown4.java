/*
 * The shared counter guards itself: up, down and toString are all synchronized on the same object.
 * The two threads' N increments and N decrements therefore take turns on its monitor, and the
 * printed result is 0.
 */
package edu.rit.os1;

public class UpDown4
{


	private UpDown4()
	{
	}


	private static class SharedInteger
	{
		/**
		 * Private so that only the synchronized methods can reach it.
		 */
		private int value;

		public synchronized void up()
		{
			++ value;
		}

		public synchronized void down()
		{
			-- value;
		}

		@Override
		public synchronized String toString()
		{
			return Integer.toString (value);
		}
	}


	private static class Upper implements Runnable
	{
		private SharedInteger shared;
		private int N;

		public Upper
				(SharedInteger theShared,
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
				shared.up();
			}
		}
	}


	private static class Downer implements Runnable
	{
		private SharedInteger shared;
		private int N;

		public Downer
				(SharedInteger theShared,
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
				shared.down();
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
		Thread upperThread = new Thread (new Upper (shared, N));
		Thread downerThread = new Thread (new Downer (shared, N));
		upperThread.start();
		downerThread.start();
		upperThread.join();
		downerThread.join();

		// println calls the synchronized toString, which reads value under the same monitor as the
		// updates.
		System.out.println (shared);
	}


	private static void usage()
	{
		System.err.println ("Usage: java edu.rit.os1.UpDown4 <N>");
		System.exit (1);
	}


}
