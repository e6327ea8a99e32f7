package edu.rit.os1.cpu.test;

import edu.rit.os1.cpu.CpuScheduler;
import edu.rit.os1.cpu.FifoReadyQueue;
import edu.rit.os1.cpu.GeneralJob;

import java.util.Random;

/**
* Class FCFS is the main program to test the CPU scheduling simulator with the
* FIFO ready queue. Type A jobs and Type B jobs are created with different job
* parameters. The program's command line arguments are as follows.
* <OL TYPE=1>
* <LI>
* The number of Type A jobs.
* <LI>
* The number of Type B jobs.
* <LI>
* The random seed.
* </OL>
*/
public class FCFS
	{

// Prevent construction.

	private FCFS()
		{
		}

// Main program.

	/**
	* Main program.
	*/
	public static void main
		(String[] arg)
		throws Throwable
		{
		// Parse command line arguments.
		if (arg.length != 3) usage();
		// Non-numeric arguments throw NumberFormatException, which main lets propagate.
		int numTypeA = Integer.parseInt (arg[0]);
		int numTypeB = Integer.parseInt (arg[1]);
		long seed = Long.parseLong (arg[2]);
		// Jobs are added Type A first, so the statistics loops treat indices 0 to numTypeA-1 as
		// Type A and numTypeA to K-1 as Type B.
		int K = numTypeA + numTypeB;

		// Set up pseudorandom number generator.
		Random prng = new Random (seed);

		// Create and set up the scheduler.
		CpuScheduler scheduler = new CpuScheduler (new FifoReadyQueue());
		// One seeded generator is shared by all jobs. Changing the seed, or the order in which
		// jobs are created, changes the workload.
		for (int i = 0; i < numTypeA; ++ i)
			{
			scheduler.addJob (new GeneralJob (0, 5000, 0, 100, 5, 10, 500, 1000, prng));
			}
		for (int i = 0; i < numTypeB; ++ i)
			{
			// Type B differs from Type A only in the fourth, fifth and sixth arguments.
			scheduler.addJob (new GeneralJob (0, 5000, 0, 10, 5000, 10000, 500, 1000, prng));
			}

		// Run the simulation.
		scheduler.simulate (true);

		// Print aggregate statistics.
		System.err.print ("Total simulation time = ");
		System.err.print (scheduler.getSimulationTime());
		System.err.print (" sec");
		System.err.println();

		System.err.print ("CPU utilization = ");
		System.err.print (scheduler.getCpuUtilization());
		System.err.println();

		System.err.print ("Throughput = ");
		System.err.print (scheduler.getThroughput());
		System.err.print (" jobs/sec");
		System.err.println();

		System.err.print ("Mean turnaround time = ");
		System.err.print (scheduler.getMeanTurnaroundTime());
		System.err.print (" sec");
		System.err.println();

		System.err.print ("Mean waiting time = ");
		System.err.print (scheduler.getMeanWaitingTime());
		System.err.print (" sec");
		System.err.println();

		System.err.print ("Mean response time = ");
		System.err.print (scheduler.getMeanResponseTime());
		System.err.print (" sec");
		System.err.println();

		// Print Type A job statistics.
		if (numTypeA > 0)
			{
			double totalTurnaroundTime = 0.0;
			for (int i = 0; i < numTypeA; ++ i)
				{
				totalTurnaroundTime += scheduler.getTurnaroundTime (i);
				}
			System.err.print ("Type A jobs mean turnaround time = ");
			System.err.print (totalTurnaroundTime/numTypeA);
			System.err.print (" sec");
			System.err.println();

			double totalWaitingTime = 0.0;
			for (int i = 0; i < numTypeA; ++ i)
				{
				totalWaitingTime += scheduler.getWaitingTime (i);
				}
			System.err.print ("Type A jobs mean waiting time = ");
			System.err.print (totalWaitingTime/numTypeA);
			System.err.print (" sec");
			System.err.println();

			double totalResponseTime = 0.0;
			for (int i = 0; i < numTypeA; ++ i)
				{
				totalResponseTime += scheduler.getResponseTime (i);
				}
			System.err.print ("Type A jobs mean response time = ");
			System.err.print (totalResponseTime/numTypeA);
			System.err.print (" sec");
			System.err.println();
			}

		// Print Type B job statistics.
		if (numTypeB > 0)
			{
			double totalTurnaroundTime = 0.0;
			// The loop runs from numTypeA up to K, matching the order in which the Type B jobs
			// were added.
			for (int i = numTypeA; i < K; ++ i)
				{
				totalTurnaroundTime += scheduler.getTurnaroundTime (i);
				}
			System.err.print ("Type B jobs mean turnaround time = ");
			System.err.print (totalTurnaroundTime/numTypeB);
			System.err.print (" sec");
			System.err.println();

			double totalWaitingTime = 0.0;
			for (int i = numTypeA; i < K; ++ i)
				{
				totalWaitingTime += scheduler.getWaitingTime (i);
				}
			System.err.print ("Type B jobs mean waiting time = ");
			System.err.print (totalWaitingTime/numTypeB);
			System.err.print (" sec");
			System.err.println();

			double totalResponseTime = 0.0;
			for (int i = numTypeA; i < K; ++ i)
				{
				totalResponseTime += scheduler.getResponseTime (i);
				}
			System.err.print ("Type B jobs mean response time = ");
			System.err.print (totalResponseTime/numTypeB);
			System.err.print (" sec");
			System.err.println();
			}
		}

// Hidden operations.

	/**
	* Print a usage message and exit.
	*/
	private static void usage()
		{
		System.err.println ("Usage: java edu.rit.os1.cpu.test.FCFS <Ka> <Kb> <seed>");
		System.err.println ("<Ka> = Number of Type A jobs");
		System.err.println ("<Kb> = Number of Type B jobs");
		System.err.println ("<seed> = Random seed");
		// Exit status 1 stops main before it indexes a short argument array.
		System.exit (1);
		}

	}
