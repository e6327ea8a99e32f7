package edu.rit.os1.cpu;

/**
 * A job.
 */
public abstract class Job
{
// Hidden data members.

	private long myStartTime;
	private int myPriority;
	/**
	 * This is non-null only while the job sits in a ready queue: put() sets it and get() clears
	 * it.
	 */
	private ReadyQueue myReadyQueue;

// Exported constructors.

	/**
	 * Construct a new job.
	 * 
	 * @param theStartTime
	 *            Start time.
	 * @param thePriority
	 *            Priority.
	 * 
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if the start time is not non-negative.
	 */
	public Job
		(long theStartTime,
		 int thePriority)
		{
		if (theStartTime < 0)
			{
			throw new IllegalArgumentException
				("Job(): theStartTime = " + theStartTime + " illegal");
			}
		myStartTime = theStartTime;
		myPriority = thePriority;
		myReadyQueue = null;
		}

// Exported operations.

	/**
	 * Returns the job's start time.
	 * 
	 * @return Start time.
	 */
	public final long getStartTime()
		{
		return myStartTime;
		}

	/**
	 * Returns the job's next CPU burst and block time, or null if the job is
	 * finished.
	 * 
	 * @return Next CPU burst and block time (possibly null).
	 */
	public final JobStep next()
		{
		// Once this returns null, every later call must too, so a finished job never yields
		// further steps.
		return subclassNext();
		}

	/**
	 * Return the job's priority. By convention, priority values run from 0
	 * (highest priority) to Integer.MAX_VALUE (lowest priority).
	 * 
	 * @return Priority.
	 */
	public final int getPriority()
		{
		return myPriority;
		}

	/**
	 * Set the job's priority. If the job changes its priority while it is in
	 * the ready queue, the ready queue object is notified.
	 * 
	 * @param thePriority
	 *            New priority.
	 */
	public final void setPriority
		(int thePriority)
		{
		myPriority = thePriority;
		// A running, blocked or unstarted job has no ready queue link, so its priority changes
		// without notice.
		if (myReadyQueue != null) myReadyQueue.priorityChanged (this);
		}

	/**
	 * Determines if the given object is the same as this job.
	 * 
	 * @param theJob
	 *            Object.
	 * 
	 * @return True if theJob refers to this job, false if not.
	 */
	public final boolean equals
		(Object theJob)
		{
		// Equality is by identity and kept final so subclasses cannot change it; the scheduler
		// keys its job map on job objects.
		return super.equals (theJob);
		}

	/**
	 * Returns the hash code of this job. This is the same hash code returned
	 * by the Object.hashCode() method.
	 * 
	 * @return Hash code.
	 */
	public final int hashCode()
		{
		return super.hashCode();
		}

// Hidden operations.

	/**
	 * Returns the job's next CPU burst and block time, or null if the job is
	 * finished.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * Each call returns a {@link JobStep JobStep} object. A call after
	 * the job is already finished always returns a null.
	 * </UL>
	 * 
	 * @return Next CPU burst and block time (possibly null).
	 */
	protected abstract JobStep subclassNext();

	/**
	 * Associate the job with the given ready queue, or with no ready queue if
	 * theReadyQueue is null.
	 * 
	 * @param theReadyQueue
	 *            Ready queue object (possibly null).
	 */
	final void setReadyQueue
		(ReadyQueue theReadyQueue)
		{
		myReadyQueue = theReadyQueue;
		}

	}
