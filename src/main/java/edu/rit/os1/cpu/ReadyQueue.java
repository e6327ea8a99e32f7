package edu.rit.os1.cpu;

/**
 * Ready queue.
 */
public abstract class ReadyQueue
{
// Exported operations.

	/**
	 * Determines if this ready queue object is empty.
	 * 
	 * @return True if the ready queue is empty, false if not.
	 */
	public final boolean isEmpty()
		{
		// The public operations are final and delegate to protected hooks, so subclasses fill in
		// the hooks while the link bookkeeping here stays fixed.
		return subclassIsEmpty();
		}

	/**
	 * Returns the next job in this ready queue object, and removes the job from
	 * the ready queue.
	 * 
	 * @return Next job in the ready queue.
	 */
	public final Job get()
		{
		// The scheduler calls get only after isEmpty reports false, which is why subclasses may
		// assume a job is present.
		Job result = subclassGet();
		// Clearing the link stops setPriority on the now running job from notifying this queue
		// about a job it no longer holds.
		result.setReadyQueue (null);
		return result;
		}

	/**
	 * Returns the time quantum for this ready queue object. If the time
	 * quantum is 0, the job does not have a time quantum.
	 * 
	 * @return Time quantum.
	 */
	public final long getTimeQuantum()
		{
		return subclassGetTimeQuantum();
		}

	/**
	 * Places the given job in this ready queue object. A job enters the ready
	 * queue from the not started state (i.e., the job has just started), the
	 * blocked state (i.e., the job has woken up from blocking), or the running
	 * state (i.e., the job has been preempted).
	 * <P>
	 * This method checks that theJob is not null before calling {@link
	 * #subclassPut(Job,JobState) subclassPut()}, so the subclass does not need
	 * to check again.
	 * 
	 * @param theJob
	 *            Job.
	 * @param theOldState
	 *            Old state of theJob.
	 * 
	 * @exception NullPointerException
	 *                (unchecked exception) Thrown if theJob is null.
	 */
	public final void put
		(Job theJob,
		 JobState theOldState)
		{
		if (theJob == null)
			{
			throw new NullPointerException
				("ReadyQueue.put(): theJob is null");
			}
		// The link is set before the subclass stores the job. get() clears it again, so only
		// queued jobs report priority changes.
		theJob.setReadyQueue (this);
		subclassPut (theJob, theOldState);
		}

	/**
	 * Determines whether to preempt the running job. The scheduler calls this
	 * whenever a job goes in the ready queue while another job is running.
	 * 
	 * @param theRunningJob
	 *            Currently running job.
	 * @param theTimeUsed
	 *            CPU time the currently running job used for its current CPU
	 *            burst before it last began running. Zero if the job has not
	 *            been preempted during its current CPU burst.
	 * 
	 * @return True if the executing job should be immediately preempted, false
	 * if not.
	 */
	public final boolean preempt
		(Job theRunningJob,
		 long theTimeUsed)
		{
		// The scheduler calls this right after put(), so the new job is already in the queue when
		// the subclass decides.
		return subclassPreempt (theRunningJob, theTimeUsed);
		}

	/**
	 * The CPU scheduler calls this method when a job has finished a CPU burst.
	 * This method allows the subclass to update the job's priority.
	 * 
	 * @param theJob
	 *            Job.
	 * @param theComputeTime
	 *            Total CPU time used for the just finished CPU burst.
	 */
	public final void cpuBurstFinished
		(Job theJob,
		 long theComputeTime)
		{
		// theComputeTime is the step's whole compute time, even if preemptions split the burst.
		subclassCpuBurstFinished (theJob, theComputeTime);
		}

	/**
	 * Notifies this ready queue that a job has terminated. This method allows
	 * the subclass to do bookkeeping.
	 * 
	 * @param theJob
	 *            Job.
	 */
	public final void terminated
		(Job theJob)
		{
		subclassTerminated (theJob);
		}

	/**
	 * The given job's priority has changed while it is in this ready queue
	 * object. This method is called from the job's
	 * {@link Job#setPriority(int) setPriority()} method.
	 * 
	 * @param theJob
	 *            Job.
	 */
	final void priorityChanged
		(Job theJob)
		{
		// Package-private, so only Job.setPriority calls this, and only while the job is linked to
		// this queue.
		subclassPriorityChanged (theJob);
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
	protected abstract boolean subclassIsEmpty();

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
	protected abstract Job subclassGet();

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
	protected abstract long subclassGetTimeQuantum();

	/**
	 * Places the given job in this ready queue subclass object. A job enters
	 * the ready queue from the not started state (i.e., the job has just
	 * started), the blocked state (i.e., the job has woken up from blocking),
	 * or the running state (i.e., the job has been preempted).
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * Put the given job into the ready queue.
	 * <LI>
	 * Must not put the same job twice.
	 * </UL>
	 * 
	 * @param theJob
	 *            Job.
	 * @param theOldState
	 *            Old state of theJob.
	 */
	protected abstract void subclassPut
		(Job theJob,
		 JobState theOldState);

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
	 * 		  Presently running job.
	 * @param theTimeUsed
	 *            CPU time the running job used for its current CPU burst
	 *            before it last began running. Zero if the job has not been
	 *            preempted during its current CPU burst.
	 * 
	 * @return True if the executing job should be immediately preempted, false
	 * if not.
	 */
	protected abstract boolean subclassPreempt
		(Job theRunningJob,
		 long theTimeUsed);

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
	protected abstract void subclassCpuBurstFinished
		(Job theJob,
		 long theComputeTime);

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
	protected abstract void subclassPriorityChanged
		(Job theJob);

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
	protected abstract void subclassTerminated
		(Job theJob);

	}
