/*
 * Checks the CPU scheduler simulations against figures worked out by hand. Whole programs are run
 * through MainOutput and their printed statistics matched. CpuScheduler is also driven directly
 * with BasicJobs and anonymous FifoReadyQueue subclasses, to pin down the quantum, preemption and
 * termination notices. A last test checks that the job constructors reject bad arguments.
 */
package edu.rit.os1.cpu;

import edu.rit.MainOutput;
import edu.rit.os1.cpu.test.FCFS;
import edu.rit.os1.cpu.test.HPF;
import edu.rit.os1.cpu.test.RR;
import edu.rit.os1.cpu.test.SJF;
import edu.rit.os1.cpu.test.Test01;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class CpuSchedulerTest
{

	@Test
	public void test01PrintsTheFiguresWorkedOutByHand()
		throws Throwable
	{
		// Bursts of 4, 4, 2 with blocks of 2 for three jobs, one after another:
		// jobs end at 28, 30, 32 and the CPU idles 26-28 only.
		String output = MainOutput.run (Test01::main, 0, "3", "10", "4", "2", "0");
		assertTrue (output, output.contains ("Total simulation time = 32 sec\n"));
		// Busy time is 32 minus the 2 idle seconds, so utilization is 30/32 = 0.9375.
		assertTrue (output, output.contains ("CPU utilization = 0.9375\n"));
		assertTrue (output, output.contains ("Job #0 turnaround time = 28 sec\n"));
		assertTrue (output, output.contains ("Job #2 waiting time = 16 sec\n"));
	}

	@Test
	public void typeAJobAloneRunsWithoutWaitingUnderEveryScheduler()
		throws Throwable
	{
		// Draw the job as GeneralJob does: start, then compute and block for
		// each of 100 steps. Alone, it never waits.
		Random prng = new Random (7);
		// Truncating nextDouble()*5001 gives a start from 0 to 5000, and the same way compute
		// bursts fall in 5..10 and blocks in 500..1000; the expected figures hold only if these
		// draws match GeneralJob's in order and range with seed 7.
		long time = (long) (prng.nextDouble() * 5001);
		long busy = 0;
		for (int i = 0; i < 100; ++ i)
		{
			long compute = (long) (prng.nextDouble() * 6 + 5);
			busy += compute;
			// time runs past the last block, so the total includes it, while busy counts compute
			// seconds only.
			time += compute + (long) (prng.nextDouble() * 501 + 500);
		}
		String expected = "Total simulation time = " + time + " sec\n" +
			"CPU utilization = " + (double) busy / time + "\n";
		MainOutput.Main[] programs = {FCFS::main, RR::main, SJF::main, HPF::main};
		String[][] args = {{"1", "0", "7"}, {"1", "0", "4", "7"},
			{"1", "0", "8", "true", "7"}, {"1", "0", "7"}};
		for (int i = 0; i < programs.length; ++ i)
		{
			String output = MainOutput.run (programs[i], 0, args[i]);
			assertTrue (output, output.contains (expected));
			assertTrue (output, output.contains ("Mean waiting time = 0.0 sec\n"));
		}
	}

	@Test
	public void roundRobinPreemptsAtTheQuantum()
	{
		// Two jobs of one 10-second burst: with a quantum of 4 they take
		// turns and end at 18 and 20; without one they end at 10 and 20.
		CpuScheduler scheduler = new CpuScheduler (new FifoReadyQueue (4));
		scheduler.addJob (new BasicJob (0, 10, 10, 0));
		scheduler.addJob (new BasicJob (0, 10, 10, 0));
		scheduler.simulate (false);
		// With a quantum of 4, J0 runs 0-4, J1 4-8, J0 8-12, J1 12-16, then J0 finishes at 18 and
		// J1 at 20.
		assertEquals (18, scheduler.getTurnaroundTime (0));
		assertEquals (20, scheduler.getTurnaroundTime (1));

		scheduler = new CpuScheduler (new FifoReadyQueue());
		scheduler.addJob (new BasicJob (0, 10, 10, 0));
		scheduler.addJob (new BasicJob (0, 10, 10, 0));
		scheduler.simulate (false);
		// Without a quantum, FIFO runs J0 to completion before J1 starts.
		assertEquals (10, scheduler.getTurnaroundTime (0));
		assertEquals (20, scheduler.getTurnaroundTime (1));
	}

	@Test
	public void preemptionRequestedAtTimeZeroIsCarriedOut()
	{
		// J1 arrives at 0 while J0 runs and the ready queue asks for
		// preemption: J1 runs first and ends at 10, J0 at 20.
		CpuScheduler scheduler = new CpuScheduler (new FifoReadyQueue()
		{
			// Asking for preemption every time shows that a request is carried out even when it
			// comes at the very start of the simulation.
			protected boolean subclassPreempt (Job theRunningJob, long theTimeUsed)
			{
				return true;
			}
		});
		scheduler.addJob (new BasicJob (0, 10, 10, 0));
		scheduler.addJob (new BasicJob (0, 10, 10, 0));
		scheduler.simulate (false);
		assertEquals (20, scheduler.getTurnaroundTime (0));
		assertEquals (10, scheduler.getTurnaroundTime (1));
	}

	@Test
	public void readyQueueIsToldOfEachTermination()
	{
		List<Job> terminated = new ArrayList<Job>();
		CpuScheduler scheduler = new CpuScheduler (new FifoReadyQueue()
		{
			protected void subclassTerminated (Job theJob)
			{
				terminated.add (theJob);
			}
		});
		// J2 enters and J0 unblocks while a job runs; J1 unblocks and J3
		// enters while none runs.
		Job j0 = new BasicJob (0, 4, 4, 1);
		Job j1 = new BasicJob (0, 4, 4, 0);
		Job j2 = new BasicJob (1, 0, 4, 0);
		Job j3 = new BasicJob (20, 0, 4, 0);
		for (Job job : List.of (j0, j1, j2, j3))
		{
			scheduler.addJob (job);
		}
		scheduler.simulate (false);
		// The expected order is the order of completion, and it covers a job entering and a job
		// unblocking both while the CPU is busy and while it is idle; a path that skipped
		// subclassTerminated would leave a job out of the list.
		assertEquals (List.of (j2, j0, j1, j3), terminated);
	}

	@Test
	public void jobsCheckTheirArguments()
	{
		Random prng = new Random();
		// Any negative argument is rejected, and so is a zero third argument.
		assertThrows (IllegalArgumentException.class, () -> new BasicJob (-1, 1, 1, 1));
		assertThrows (IllegalArgumentException.class, () -> new BasicJob (0, -1, 1, 1));
		assertThrows (IllegalArgumentException.class, () -> new BasicJob (0, 1, -1, 1));
		assertThrows (IllegalArgumentException.class, () -> new BasicJob (0, 1, 0, 1));
		assertThrows (IllegalArgumentException.class, () -> new BasicJob (0, 1, 1, -1));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (-1, 1, 0, 1, 1, 2, 1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, -1, 0, 1, 1, 2, 1, 2, prng));
		// Besides negatives, GeneralJob rejects a first argument above the second, a fifth above
		// the sixth and a seventh above the eighth.
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (2, 1, 0, 1, 1, 2, 1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, -1, 1, 2, 1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, 1, -1, 2, 1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, 1, 1, -1, 1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, 1, 3, 2, 1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, 1, 1, 2, -1, 2, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, 1, 1, 2, 1, -1, prng));
		assertThrows (IllegalArgumentException.class, () ->
			new GeneralJob (0, 1, 0, 1, 1, 2, 3, 2, prng));
	}

}
