package edu.rit.os1.cpu;

import java.util.NoSuchElementException;

/**
 * Priority Queue.
 */
public class PriorityReadyQueue
	extends ReadyQueue
{
// Hidden helper classes.

	/**
	 * Each PriorityReadyQueue class's Node class contains a job and a link to the
	 * next node in the priority queue.
	 */
	private static class Node
	{
	public Job job;
	public Node next;

	public Node (Job the_job, Node the_next)
		{
		job = the_job;
		next = the_next;
		}
	}

// Hidden data members.

	/**
	 * The head node of the priority queue. This is a "dummy" node that contains
	 * no job -- the actual priority queue starts with myQueueHead.next.
	 */
	private Node myQueueHead = new Node (null, null);

// Exported constructors.

	/**
	 * Construct a new priority queue.
	 */
	public PriorityReadyQueue()
		{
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
		// The dummy head is never removed, so an empty queue is one with nothing after it.
		return myQueueHead.next == null;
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
		Node node = myQueueHead.next;
		// Throws NoSuchElementException on an empty queue, though the scheduler checks isEmpty
		// before calling get.
		if (node == null) throw new NoSuchElementException();
		myQueueHead.next = node.next;
		return node.job;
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
		// No preemption via time quantum counter expiration.
		return 0;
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
		// The old state is ignored, so a preempted job is placed by priority like any other.
		putInOrder (theJob);
		}

	private void putInOrder (Job theJob)
		{
		// Start at the dummy head node.
		Node prev = myQueueHead;
		// Keeping a dummy head means insertion at the front needs no special case.
		Node curr = prev.next;

		// Scan through the priority queue until we find the last job
		// that has the same or higher priority as the given job.
		int jobPriority = theJob.getPriority();
		// Using <= scans past equal priorities, so equal jobs leave in arrival order. Example:
		// with 1, 3, 3, 5, a new 3 goes between the second 3 and the 5.
		while (curr != null  &&  curr.job.getPriority() <= jobPriority)
			{
			prev = curr;
			curr = prev.next;
			}

		// Insert new node after the last job found with the same or higher
		// priority.
		prev.next = new Node (theJob, curr);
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
		Node node = myQueueHead.next;
		// The head is the best ready job, possibly the one just put. Strict < means a job of equal
		// priority never preempts.
		return node != null
			&& node.job.getPriority() < theRunningJob.getPriority();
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
		// Start at the dummy head node.
		Node prev = myQueueHead;
		// Jobs are matched by reference, as Job.equals does. A job not in this queue is left
		// alone; a found job goes behind others of its new priority.
		Node curr = prev.next;

		// Scan through the priority queue until we find the job.
		while (curr != null  &&  curr.job != theJob)
			{
			prev = curr;
			curr = prev.next;
			}

		// If the job was found, move it to its new place in the queue.
		if (curr != null)
			{
			// Remove the node from the priority queue.
			prev.next = curr.next;

			// Re-insert job in order.
			putInOrder (theJob);
			}
		}

	/**
	 * Nothing to do, since the scheduler terminates jobs only from its start and block lists,
	 * never from this queue.
	 */
	protected void subclassTerminated
		(Job theJob)
		{
		}

	}
