package edu.rit.os1.cpu;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
* A SjfReadyQueue object implements a ready queue based on the shortest-job-first
* (SJF) algorithm. The jobs are in effect sorted by predicted CPU burst time,
* with the shortest predicted CPU burst time being at the front of the queue.
* A shorter predicted CPU burst time gets priority over a longer predicted CPU
* burst time. When two jobs have the same predicted CPU burst time, the one
* that enqueued first gets priority (FCFS). The predicted CPU burst times are
* computed according to the formula
* <P>
* estimate<sub>0</sub> = initial predicted CPU burst<BR>
* estimate<sub>n+1</sub> = &alpha; * actual<sub>n</sub> +
* (1 &minus; &alpha;) * estimate<sub>n</sub>
* <P>
* with &alpha; = 0.5.
* <P>
* The SJF algorithm may operate in nonpreemptive mode (once a job starts
* running, it cannot be preempted) or in preemptive mode (a running job can be
* preempted if another job arrives that has a shorter predicted CPU burst time
* than the remaining predicted CPU burst time of the running job). In
* preemptive mode, note that the predicted CPU burst time of the running job
* decreases as the job uses CPU resources.
*/
public class SjfReadyQueue
	extends ReadyQueue
	{

// Hidden helper classes

	/**
	* Class JobInfo associates a Job with its next predicted CPU burst time and
	* with its remaining predicted CPU burst time.
	*/
	private class JobInfo
		{
		public Job job;
		public double nextCpuBurst;
		public double timeRemaining;
		
		/**
		 * Both estimates start at the initial prediction, widened from long to double, so a job
		 * that has not yet finished a burst competes with that value.
		 */
		public JobInfo (Job job)
			{
			this.job = job;
			this.nextCpuBurst = myInitialCpuBurst;
			this.timeRemaining = myInitialCpuBurst;
			}
		}

// Hidden data members

	// My job information list, in the order the jobs were enqueued.
	private LinkedList<JobInfo> myQueue = new LinkedList<JobInfo>();

	// My map from Jobs to their corresponding JobInfo objects.
	private HashMap<Job,JobInfo> myJobInfoMap = new HashMap<Job,JobInfo>();

	// My initial CPU burst time estimate in seconds.
	private long myInitialCpuBurst;

	// True for preemptive SJF algorithm, false for nonpreemptive.
	private boolean iamPreemptive;

// Exported constructors

	/**
	* Construct a new SJF ready queue with the given initial predicted CPU
	* burst time.
	*
	* @param  initialCpuBurst  Initial predicted CPU burst time in seconds.
	* @param  isPreemptive     True for preemptive SJF algorithm, false for
	*                          nonpreemptive SJF algorithm.
	*/
	public SjfReadyQueue
		(long initialCpuBurst,
		 boolean isPreemptive)
		{
		myInitialCpuBurst = initialCpuBurst;
		iamPreemptive = isPreemptive;
		}

// Exported operations

	/**
	* Determine if this ready queue is empty.
	*
	* @return  True if there are no jobs in this ready queue, false otherwise.
	*/
	protected boolean subclassIsEmpty()
		{
		return myQueue.isEmpty();
		}

	/**
	* Get the first job in this ready queue.
	*
	* @return  First job in this ready queue.
	*
	* @exception  NoSuchElementException
	*     (unchecked exception) Thrown if this ready queue is empty.
	*/
	protected Job subclassGet()
		{
		JobInfo ji = findShortestJob();
		if (ji != null)
			{
			// LinkedList.remove(Object) matches by equals, which JobInfo inherits from Object, so
			// only this entry leaves the queue. The map entry stays, so the job keeps its estimate
			// while it runs.
			myQueue.remove (ji);
			return ji.job;
			}
		else
			throw new NoSuchElementException();
		}

	/**
	* Get the time quantum interval for this ready queue. The time quantum is
	* not used because it is zero; hence, time slicing is disabled.
	*
	* @return  Always returns 0.
	*/
	protected long subclassGetTimeQuantum()
		{
		return 0L;
		}

	/**
	* Put the given job onto this ready queue.
	*
	* @param  job      Job.
	* @param  state    Job's (new) state.
	*/
	protected void subclassPut
		(Job job,
		 JobState state)
		{
		// Reusing the mapped JobInfo carries the burst estimate across every return to the queue.
		// Only the first put for a job creates a new one.
		JobInfo ji = myJobInfoMap.get (job);
		if (ji == null)
			{
			ji = new JobInfo (job);
			myJobInfoMap.put (job, ji);
			}
		// Appending keeps myQueue in enqueue order, which findShortestJob relies on to break ties
		// first come, first served.
		myQueue.addLast (ji);
		}

	/**
	* Determine whether to preempt the given running job.
	*
	* @param  job      Job.
	* @param  cpuTime  The amount of CPU time consumed by the job since the
	*                  previous time it was context-switched into the CPU, in
	*                  seconds.
	*
	* @return  True if <I>job</I> should be preempted, false if <I>job</I>
	*          should be allowed to continue running.
	*
	* @exception  IllegalStateException
	*     (unchecked exception) Thrown if <I>job</I> does not exist in this
	*     ready queue.
	*/
	protected boolean subclassPreempt
		(Job job,
		 long cpuTime)
		{
		if (iamPreemptive)
			{
			// If the ready queue is empty, no other job wants to run, so don't
			// preempt this one.
			JobInfo shortestJob = findShortestJob();
			if (shortestJob == null)
				{
				return false;
				}
			// Adjust this job's remaining time based on the amount of time it
			// ran this last time.
			JobInfo thisJob = myJobInfoMap.get (job);
			// This check comes after the empty-queue test, so an unknown job with an empty queue
			// returns false without throwing.
			if (thisJob == null)
				{
				throw new IllegalStateException();
				}
			// The remaining time is measured from the full estimate, not from the previous
			// remaining value. Example: an estimate of 8 s and cpuTime of 3 s give 5 s. The value
			// goes negative once the job outruns its estimate. A tie does not preempt, because the
			// test below is strict.
			thisJob.timeRemaining = thisJob.nextCpuBurst - cpuTime;
			// Preempt if this job's remaining time is greater than the
			// shortest job's remaining time.
			return thisJob.timeRemaining > shortestJob.timeRemaining;
			}
		else
			{
			// In nonpreemptive mode, never preempt.
			return false;
			}
		}

	/**
	* Called when the given job's priority value is changed. (This method does
	* nothing since this ready queue ignores priority values.)
	*
	* @param  job  Job.
	*/
	protected void subclassPriorityChanged
		(Job job)
		{
		}

	/**
	* Called when the given job's CPU burst is finished. This method adjusts
	* the job's predicted CPU burst time.
	*
	* @param  job      Job.
	* @param  cpuTime  The amount of CPU time consumed by the job since the
	*                  previous time it was context-switched into the CPU, in
	*                  seconds.
	*
	* @exception  IllegalStateException
	*     (unchecked exception) Thrown if <I>job</I> does not exist in this
	*     ready queue.
	*/
	protected void subclassCpuBurstFinished
		(Job job,
		 long cpuTime)
		{
		JobInfo ji = myJobInfoMap.get (job);
		if (ji == null)
			{
			throw new IllegalStateException();
			}
		// This is an exponential average with alpha 0.5. Example: an estimate of 10 s and an
		// actual burst of 4 s give 7 s for the next burst.
		ji.nextCpuBurst = 0.5*ji.nextCpuBurst + 0.5*cpuTime;
		// Resetting the remaining time makes the next burst start from the new full estimate.
		ji.timeRemaining = ji.nextCpuBurst;
		}

	/**
	* Called when the given job terminates. The job's predicted CPU burst
	* information is discarded.
	*
	* @param  job  Job.
	*/
	protected void subclassTerminated
		(Job job)
		{
		// Only the map entry is dropped; myQueue is not touched here.
		myJobInfoMap.remove (job);
		}

// Hidden operations

	/**
	* Find and return the JobInfo object with the shortest predicted CPU burst
	* time in the ready queue. If there are two or more JobInfo objects with
	* the shortest predicted CPU burst time, the one that was enqueued first is
	* returned. If the ready queue is empty, null is returned.
	*/
	private JobInfo findShortestJob()
		{
		JobInfo smallestJob = null;
		// Any finite remaining time is below this start value, so a nonempty queue always yields a
		// job and an empty one yields null.
		double smallestTimeRemaining = Double.MAX_VALUE;
		for (JobInfo ji : myQueue)
			{
			// Strict comparison keeps the earliest-enqueued of equal jobs, giving FCFS order on
			// ties.
			if (ji.timeRemaining < smallestTimeRemaining)
				{
				smallestJob = ji;
				smallestTimeRemaining = ji.timeRemaining;
				}
			}
		return smallestJob;
		}

	}
