package edu.rit.os1.cpu;

import java.util.LinkedList;

/**
 * FIFO ready queue.
 */
public class FifoReadyQueue
	extends ReadyQueue
{
// Hidden data members.

	/**
	 * The linked list implementing the ready queue.
	 */
	private LinkedList<Job> myQueue = new LinkedList<Job>();

	/**
	 * The time quantum.
	 */
	private long myTimeQuantum;

// Exported constructors.

	/**
	 * Construct a new FIFO ready queue. There is no time quantum.
	 */
	public FifoReadyQueue()
		{
		// With no quantum each burst runs to its end, since the scheduler takes 0 to mean no
		// preemption time.
		this (0);
		}

	/**
	 * Construct a new FIFO ready queue.
	 * 
	 * @param theTimeQuantum
	 *            Time quantum.
	 * 
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if theTimeQuantum is not
	 *                non-negative.
	 */
	public FifoReadyQueue
		(long theTimeQuantum)
		{
		// 0 is allowed and means no quantum. A positive value makes the scheduler preempt the
		// running job after that long. Because put appends to the tail, this gives round robin.
		if (theTimeQuantum < 0)
			{
			throw new IllegalArgumentException
				("FifoReadyQueue(): theTimeQuantum = " + theTimeQuantum +
				" illegal");
			}
		myTimeQuantum = theTimeQuantum;
		}

// Hidden operations.

	/**
	 * Determines if this ready queue subclass object is empty.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * Return true if the ready queue is empty, false if not.
	 * </UL>
	 * 
	 * @return True if the ready queue is empty, false if not.
	 */
	protected boolean subclassIsEmpty()
		{
		return myQueue.isEmpty();
		}

	/**
	 * Returns the next job in this ready queue subclass object, and removes the
	 * job from the ready queue.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * This method may assume the ready queue is not empty.
	 * </UL>
	 * 
	 * @return Next job in the ready queue.
	 */
	protected Job subclassGet()
		{
		// Oldest job first. LinkedList.removeFirst throws NoSuchElementException on an empty list,
		// which the scheduler avoids by checking isEmpty first.
		return myQueue.removeFirst();
		}

	/**
	 * Returns the time quantum for this ready queue subclass object. If the time
	 * quantum is 0, the job does not have a time quantum.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * If the job's time quantum is positive, return the job's time quantum.
	 * Otherwise return 0.
	 * </UL>
	 * 
	 * @return Time quantum.
	 */
	protected long subclassGetTimeQuantum()
		{
		return myTimeQuantum;
		}

	/**
	 * Places the given job in this ready queue subclass object. A job enters
	 * the ready queue from the not started state (i.e., the job has just
	 * started), the blocked state (i.e., the job has woken up from blocking),
	 * or the running state (i.e., the job has been preempted).
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * Put the given job into the ready queue. Must not put the same job twice.
	 * </UL>
	 * 
	 * @param theJob
	 *            Job.
	 * @param theOldState
	 *            Old state of theJob.
	 */
	protected void subclassPut
		(Job theJob,
		 JobState theOldState)
		{
		// The old state is ignored: new, woken and preempted jobs all join the tail, and the same
		// job is never put twice while queued.
		myQueue.addLast (theJob);
		}

	/**
	 * Determines whether to preempt the running job. The scheduler calls this
	 * whenever a job goes in the ready queue while another job is running.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * If the given executing job should be preempted, return true. No job
	 * must actually be removed from the ready queue.
	 * <LI>
	 * If the given executing job should not be preempted, return false.
	 * </UL>
	 * 
	 * @param theRunningJob
	 * 		  Currently running job.
	 * @param theTimeUsed
	 *            CPU time the currently running job used for its current CPU
	 *            burst before it last began running. Zero if the job has not
	 *            been preempted during its current CPU burst.
	 * 
	 * @return True if the executing job should be immediately preempted, false if
	 * not.
	 */
	protected boolean subclassPreempt
		(Job theRunningJob,
		 long theTimeUsed)
		{
		// Never preempt.
		return false;
		}

	/**
	 * The CPU scheduler calls this method when a job has finished a CPU burst.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * The subclass might use this method to update the job's current priority.
	 * </UL>
	 * 
	 * @param theJob
	 *            Job.
	 * @param theComputeTime
	 *            Total CPU time used for the just finished CPU burst.
	 */
	protected void subclassCpuBurstFinished
		(Job theJob,
		 long theComputeTime)
		{
		}

	/**
	 * The given job's priority has changed while it is in this ready queue
	 * subclass object. This method is called from the job's
	 * {@link Job#setPriority(int) setPriority()} method.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * The subclass object might use this method to handle a change in the job's
	 * current priority.
	 * </UL>
	 * 
	 * @param theJob
	 *            Job.
	 */
	protected void subclassPriorityChanged
		(Job theJob)
		{
		// Do nothing.
		}

	/**
	 * Called when a job has terminated.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * The subclass might use this method to do bookkeeping on terminated jobs.
	 * </UL>
	 * 
	 * @param theJob
	 *            Job.
	 */
	protected void subclassTerminated
		(Job theJob)
		{
		// Do nothing.
		}

	}
