package edu.rit.os1.cpu;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ReadyQueueTest
{

	private static Job job (int thePriority)
	{
		Job job = new BasicJob (0, 1, 1, 0);
		job.setPriority (thePriority);
		return job;
	}

	@Test
	public void sjfOrdersByEstimateAndPreemptsOnlyWhenPreemptive()
	{
		SjfReadyQueue queue = new SjfReadyQueue (10, true);
		Job a = job (0);
		Job b = job (0);
		Job c = job (0);
		queue.put (a, JobState.NOT_STARTED);
		queue.put (b, JobState.NOT_STARTED);
		// b's estimate becomes 0.5*10 + 0.5*4 = 7, so it goes ahead of a.
		queue.cpuBurstFinished (b, 4);
		assertSame (b, queue.get());
		assertSame (a, queue.get());

		// a runs, with an estimate of 10; c waits, with an estimate of 6.
		queue.put (c, JobState.NOT_STARTED);
		queue.cpuBurstFinished (c, 2);
		assertTrue (queue.preempt (a, 3));
		assertFalse (queue.preempt (a, 4));
		assertFalse (new SjfReadyQueue (10, false).preempt (a, 3));
		assertSame (c, queue.get());

		// A terminated job's estimate is dropped: b comes back at 10, after a.
		queue.terminated (b);
		queue.put (a, JobState.RUNNING);
		queue.put (b, JobState.NOT_STARTED);
		assertSame (a, queue.get());
	}

	@Test
	public void priorityQueueOrdersByPriorityAndPreemptsForAHigherOne()
	{
		PriorityReadyQueue queue = new PriorityReadyQueue();
		Job low = job (2);
		Job high = job (0);
		Job mid = job (1);
		Job high2 = job (0);
		for (Job job : new Job[] {low, high, mid, high2})
		{
			queue.put (job, JobState.NOT_STARTED);
		}
		assertSame (high, queue.get());
		assertSame (high2, queue.get());
		// A job whose priority changes while queued moves to its new place.
		low.setPriority (0);
		assertSame (low, queue.get());
		assertSame (mid, queue.get());

		Job running = job (1);
		queue.put (job (1), JobState.NOT_STARTED);
		assertFalse (queue.preempt (running, 0));
		queue.put (job (0), JobState.NOT_STARTED);
		assertTrue (queue.preempt (running, 0));
	}

}
