/*
 * Simulates a horse race in which each command-line argument becomes a horse running in its own
 * thread. Each horse waits a random time and then blocks on a CyclicBarrier sized to the number of
 * horses. When the last horse arrives, the barrier action prints the start message once and
 * releases them all together. Each horse then sleeps again before printing its finish.
 */
package edu.rit.os1;

import java.util.Random;
import java.util.concurrent.CyclicBarrier;

public class Tweakness
{


	private Tweakness()
	{
	}


	/**
	 * The Thoroughbred class represents a horse and models its behavior
	 * during the race.
	 */
	private static class Thoroughbred implements Runnable
	{
		private String myName;
		private int myNumber;
		private CyclicBarrier myBarrier;

		public Thoroughbred(String theName, int theNumber, CyclicBarrier theBarrier) {
			myName = theName;
			myNumber = theNumber;
			myBarrier = theBarrier;
		}

		/** This method is called by the virtual machine to execute a Thoroughbred
		* object running in a separate thread.
		*/
		@Override
		public void run() {
			try
			{
				Random rnd = new Random();

				// nextInt(9000) yields 0 to 8999, so the arrival delay is 1000 to 9999 ms.
				Thread.sleep( 1000 + rnd.nextInt(9000) );
				System.out.println("Number " + myNumber + ", " + myName + ", arrives at the gate!");
				myBarrier.await();
				System.out.println("Number " + myNumber + ", " + myName + ", thunders out of the gate!");
				// The race time is 5000 to 14999 ms.
				Thread.sleep( 5000 + rnd.nextInt(10000) );
				System.out.println("Number " + myNumber + ", " + myName + ", hurtles across the finish line!");
			}
			catch (Throwable exc)
			{
				// Any failure, such as an interrupted sleep or a broken barrier, ends the whole
				// program with status 1.
				exc.printStackTrace (System.err);
				System.exit (1);
			}
		}
	}





	public static void main (String[] args)
		throws Throwable
	{
		// With no horses the barrier would have zero parties, which CyclicBarrier rejects, so the
		// program exits first.
		if (args.length < 1)
			usage();

		final CyclicBarrier barrier = new CyclicBarrier
			(args.length,
				new Runnable()
				{
					@Override
					public void run()
					{
						System.out.println ("AND THEY'RE OFF!");
					}
				});
		for (int i = 0; i < args.length; ++ i)
		{
			Thread thr = new Thread (new Thoroughbred (args[i], i+1, barrier));
			thr.start();
		}
	}


	private static void usage()
	{
		System.err.println ("Usage: java edu.rit.os1.Tweakness <horse> ...");
		System.exit (1);
	}


}
