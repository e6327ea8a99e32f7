package edu.rit.os1.cpu;

/**
 * Indicate the CPU busy time and I/O blocked time for a job's step.
 */
public class JobStep
{
// Hidden data members.

	/**
	 * The requested CPU compute time.
	 */
	private long myComputeTime;

	/**
	 * The requested I/O block time.
	 */
	private long myBlockTime;

// Exported constructors.

	/**
	 * Construct a new job step.
	 * 
	 * @param theComputeTime
	 *            CPU compute time.
	 * @param theBlockTime
	 *            I/O block time.
	 * 
	 * @exception IllegalStateException
	 *                (unchecked exception) Thrown if theComputeTime is not
	 *                non-negative.
	 * @exception IllegalStateException
	 *                (unchecked exception) Thrown if theBlockTime is not
	 *                non-negative.
	 */
	public JobStep
		(long theComputeTime,
		 long theBlockTime)
		{
		// This throws IllegalStateException, unlike the job constructors, so a handler for
		// IllegalArgumentException does not catch it.
		if (theComputeTime < 0)
			{
			throw new IllegalStateException
				("JobStep(): theComputeTime = " + theComputeTime + " illegal");
			}
		if (theBlockTime < 0)
			{
			throw new IllegalStateException
				("JobStep(): theBlockTime = " + theBlockTime + " illegal");
			}
		// Zero compute ends the burst at the instant it is dispatched. Zero block means the job
		// unblocks at once.
		myComputeTime = theComputeTime;
		myBlockTime = theBlockTime;
		}

// Exported operations.

	/**
	 * Return the CPU compute time for this job step.
	 * 
	 * @return Compute time.
	 */
	public long getComputeTime()
		{
		return myComputeTime;
		}

	/**
	 * Return the I/O block time for this job step.
	 * 
	 * @return Block time.
	 */
	public long getBlockTime()
		{
		return myBlockTime;
		}

	}
