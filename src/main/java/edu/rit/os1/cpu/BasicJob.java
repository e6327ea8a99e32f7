package edu.rit.os1.cpu;

/**
 * Limited job class.
 */
public class BasicJob
	extends Job
{
// Hidden data members.

	/**
	 * The total compute time.
	 */
	private long myTotalComputeTime;

	/**
	 * The compute time for each CPU burst.
	 */
	private long myComputeTime;

	/**
	 * The block time for each CPU burst.
	 */
	private long myBlockTime;

// Exported constructors.

	/**
	 * Construct a new basic job.
	 * 
	 * @param theStartTime
	 *            Start time.
	 * @param theTotalComputeTime
	 *            Total compute time.
	 * @param theComputeTime
	 *            Compute time for each CPU burst.
	 * @param theBlockTime
	 *            Block time for each CPU burst.
	 * 
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if theStartTime is not
	 *                non-negative.
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if theTotalComputeTime is
	 *                not non-negative.
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if theComputeTime is not
	 *                non-negative, or is 0 while theTotalComputeTime is not.
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if theBlockTime is not
	 *                non-negative.
	 */
	public BasicJob
		(long theStartTime,
		 long theTotalComputeTime,
		 long theComputeTime,
		 long theBlockTime)
		{
		// Priority is fixed at 0, the highest by convention. The negative start time check happens
		// in the Job constructor.
		super (theStartTime, 0);
		if (theTotalComputeTime < 0)
			{
			throw new IllegalArgumentException
				("BasicJob(): theTotalComputeTime = " + theTotalComputeTime +
					" illegal");
			}
		if (theComputeTime < 0 || (theComputeTime == 0 && theTotalComputeTime > 0))
			{
			throw new IllegalArgumentException
				("BasicJob(): theComputeTime = " + theComputeTime + " illegal");
			}
		if (theBlockTime < 0)
			{
			throw new IllegalArgumentException
				("BasicJob(): theBlockTime = " + theBlockTime + " illegal");
			}
		myTotalComputeTime = theTotalComputeTime;
		myComputeTime = theComputeTime;
		myBlockTime = theBlockTime;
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
	protected JobStep subclassNext()
		{
		// Once the total is used up, every later call returns null, as the Job contract requires.
		if (myTotalComputeTime == 0)
			{
			return null;
			}
		else
			{
			// The last burst is cut to whatever remains. Example: a total of 10 with bursts of 4
			// gives bursts of 4, 4 and 2, then null.
			long aComputeTime = Math.min (myTotalComputeTime, myComputeTime);
			myTotalComputeTime -= aComputeTime;
			return new JobStep (aComputeTime, myBlockTime);
			}
		}

	}
