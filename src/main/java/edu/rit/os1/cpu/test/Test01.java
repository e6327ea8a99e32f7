package edu.rit.os1.cpu.test;

import edu.rit.os1.cpu.BasicJob;
import edu.rit.os1.cpu.CpuScheduler;
import edu.rit.os1.cpu.FifoReadyQueue;

/**
* Test program for the CPU scheduling simulator with the FIFO ready queue. The
* program's command line arguments have the following meaning:

* <OL TYPE=1>
* <LI>
* The number of user jobs.
* <LI>
* The length of the program's computation in seconds.
* <LI>
* The length of each cpu time interval, as measured by the program, in seconds.
* <LI>
* The length of each blocking interval, as measured by the program, in seconds.
* <LI>
* The time slice interval in seconds. If zero, time slicing is disabled.
* </OL>
*/
public class Test01
	{

// Prevent construction.

	private Test01()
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
		if (arg.length != 5) usage();
		// Non-numeric arguments throw NumberFormatException, which main lets propagate.
		int njobs = Integer.parseInt (arg[0]);
		long totalcpu = Long.parseLong (arg[1]);
		long cpu = Long.parseLong (arg[2]);
		long block = Long.parseLong (arg[3]);
		// A timeslice of zero disables time slicing in the FIFO queue.
		long timeslice = Long.parseLong (arg[4]);

		// Create and set up the scheduler.
		CpuScheduler scheduler = new CpuScheduler (new FifoReadyQueue (timeslice));
		// Every job gets the same parameters, and no random generator is created here.
		for (int i = 0; i < njobs; ++ i)
			{
			scheduler.addJob (new BasicJob (0, totalcpu, cpu, block));
			}

		// Run the simulation.
		scheduler.simulate (true);

		// Print aggregate statistics.
		System.out.print ("Total simulation time = ");
		// Results go to System.out, while the usage message goes to System.err.
		System.out.print (scheduler.getSimulationTime());
		System.out.print (" sec");
		System.out.println();

		System.out.print ("CPU utilization = ");
		System.out.print (scheduler.getCpuUtilization());
		System.out.println();

		System.out.print ("Throughput = ");
		System.out.print (scheduler.getThroughput());
		System.out.print (" jobs/sec");
		System.out.println();

		System.out.print ("Mean turnaround time = ");
		System.out.print (scheduler.getMeanTurnaroundTime());
		System.out.print (" sec");
		System.out.println();

		// The index i matches the order of addJob calls. With zero jobs these loops print nothing.
		for (int i = 0; i < njobs; ++ i)
			{
			System.out.print ("Job #");
			System.out.print (i);
			System.out.print (" turnaround time = ");
			System.out.print (scheduler.getTurnaroundTime (i));
			System.out.print (" sec");
			System.out.println();
			}

		System.out.print ("Mean waiting time = ");
		System.out.print (scheduler.getMeanWaitingTime());
		System.out.print (" sec");
		System.out.println();

		for (int i = 0; i < njobs; ++ i)
			{
			System.out.print ("Job #");
			System.out.print (i);
			System.out.print (" waiting time = ");
			System.out.print (scheduler.getWaitingTime (i));
			System.out.print (" sec");
			System.out.println();
			}

		System.out.print ("Mean response time = ");
		System.out.print (scheduler.getMeanResponseTime());
		System.out.print (" sec");
		System.out.println();

		for (int i = 0; i < njobs; ++ i)
			{
			System.out.print ("Job #");
			System.out.print (i);
			System.out.print (" response time = ");
			System.out.print (scheduler.getResponseTime (i));
			System.out.print (" sec");
			System.out.println();
			}
		}

// Hidden operations.

	/**
	* Print a usage message and exit.
	*/
	private static void usage()
		{
		System.err.println ("Usage: java edu.rit.os1.cpu.test.Test01 <N> <totalcpu> <cpu> <block> <timeslice>");
		System.err.println ("<N> = Number of jobs");
		System.err.println ("<totalcpu> = Total computation time for each job (seconds)");
		System.err.println ("<cpu> = Computation time per job step for each job (seconds)");
		System.err.println ("<block> = Blocking time per job step for each job (seconds)");
		System.err.println ("<timeslice> = Time slice interval (seconds), or 0 to disable");
		// Exit status 1 stops main before it indexes a short argument array.
		System.exit (1);
		}

	}
