/*
 * Two threads share one plain int: one adds 1 to it N times and the other subtracts 1 N times, and
 * main prints the value after joining both. Nothing coordinates the two loops, so their
 * read-modify-write steps can interleave and overwrite each other, and the printed value may
 * differ from zero.
 */
package edu.rit.os1;

public class UpDown1
{


	private UpDown1()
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

		public Upper (SharedInteger theShared, int theN)
		{
			shared = theShared;
			N = theN;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				++ shared.value;
			}
		}
	}


	private static class Downer implements Runnable
	{
		private SharedInteger shared;
		private int N;

		public Downer (SharedInteger theShared, int theN)
		{
			shared = theShared;
			N = theN;
		}

		@Override
		public void run()
		{
			for (int i=0; i < N; ++ i)
			{
				-- shared.value;
			}
		}
	}


	public static void main (String[] args)
		throws Throwable
	{
		if (args.length != 1)
			usage();
		// N must parse as an int, or parseInt throws NumberFormatException.
		int N = Integer.parseInt (args[0]);

		SharedInteger shared = new SharedInteger();
		Thread upperThread = new Thread (new Upper (shared, N));
		Thread downerThread = new Thread (new Downer (shared, N));

		upperThread.start();
		downerThread.start();

		upperThread.join();
		downerThread.join();

		System.out.println (shared.value);
	}


	private static void usage()
	{
		System.err.println ("Usage: java edu.rit.os1.UpDown1 <N>");
		System.exit (1);
	}


}
