package edu.rit.os1.cpu;

import java.util.Random;

/**
 * General job class.
 */
public class GeneralJob
	extends Job
{
// Hidden data members.

	/**
	 * Number of job steps remaining.
	 */
	private int N;

	/**
	 * The minimums and range sizes of the compute time and the block time for
	 * each CPU burst.
	 */
	private long mincpu, deltacpu, minblock, deltablock;

    /**
     * Pseudorandom number generator.
     */
    private Random myPrng;

// Exported constructors.

	/**
	 * Construct a new general job.
	 * 
	 * @param theMinStart
	 *            Minimum starting time; must be non-negative and less than or
	 *            equal to theMaxStart.
	 * @param theMaxStart
	 *            Maximum starting time; must be non-negative and greater than
	 *            or equal to theMinStart.
	 * @param thePriority
	 *            Priority.
	 * @param theNumBursts
	 *            Number of job steps; must be non-negative.
	 * @param theMinCompute
	 *            Minimum compute time for each CPU burst; must be non-negative
	 *            and less than or equal to theMaxCompute.
	 * @param theMaxCompute
	 *            Maximum compute time for each CPU burst; must be non-negative
	 *            and greater than or equal to theMinCompute.
	 * @param theMinBlock
	 *            Minimum block time for each job step; must be non-negative and
	 *            less than or equal to theMaxBlock.
	 * @param theMaxBlock
	 *            Maximum block time for each job step; must be non-negative and
	 *            greater than or equal to theMinBlock.
	 * @param thePRNG
	 *            Pseudorandom number generator.
	 */
	public GeneralJob
		(long theMinStart,
		 long theMaxStart,
		 int thePriority,
		 int theNumBursts,
		 long theMinCompute,
		 long theMaxCompute,
		 long theMinBlock,
		 long theMaxBlock,
		 Random thePRNG)
		{
		// getStart is static and called inside the super argument because Java allows no instance
		// code before the super call. Its start time checks therefore run before the other checks.
		super (getStart(theMinStart, theMaxStart, thePRNG), thePriority);
		if (theNumBursts < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): N must be >= 0");
			}
		if (theMinCompute < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): mincpu must be >= 0");
			}
		if (theMaxCompute < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): maxcpu must be >= 0");
			}
		if (theMinCompute > theMaxCompute)
			{
			throw new IllegalArgumentException
				("GeneralJob(): mincpu must be <= maxcpu");
			}
		if (theMinBlock < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): minblock must be >= 0");
			}
		if (theMaxBlock < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): maxblock must be >= 0");
			}
		if (theMinBlock > theMaxBlock)
			{
			throw new IllegalArgumentException
				("GeneralJob(): minblock must be <= maxblock");
			}
		N = theNumBursts;
		mincpu = theMinCompute;
		// The range counts both ends: min 2 and max 5 give a size of 4.
		deltacpu = theMaxCompute - theMinCompute + 1;
		minblock = theMinBlock;
		deltablock = theMaxBlock - theMinBlock + 1;
		myPrng = thePRNG;
		}

// Hidden operations.

	/**
	 * Choose a random start time between the given minimum and maximum start
	 * times, inclusive.
	 * 
	 * @param minStart
	 *            Minimum start time.
	 * @param maxStart
	 *            Maximum start time.
	 * @param prng
	 *            Pseudorandom number generator.
	 * 
	 * @exception IllegalArgumentException
	 *                (unchecked exception) Thrown if minStart or maxStart is
	 *                negative, or if minStart > maxStart.
	 */
	private static long getStart(long minStart, long maxStart, Random prng)
		{
		if (minStart < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): minstart must be >= 0");
			}
		if (maxStart < 0)
			{
			throw new IllegalArgumentException
				("GeneralJob(): maxstart must be >= 0");
			}
		if (minStart > maxStart)
			{
			throw new IllegalArgumentException
				("GeneralJob(): minstart must be <= maxstart");
			}
		// nextDouble() is in [0, 1), so delta is in [0, max - min + 1). Truncation then gives a
		// whole start in [min, max]. Example: min 3 and max 3 always give 3.
		double delta = prng.nextDouble() * (maxStart - minStart + 1);
		return (long)(delta + minStart);
		}

	/**
	 * Returns the job's next CPU burst and block time, or null if the job is
	 * finished.
	 * <P>
	 * Subclass responsibilities:
	 * <UL>
	 * <LI>
	 * Each call returns a "random" {@link JobStep JobStep} object. A call
	 * after the job is already finished always returns a null.
	 * </UL>
	 * 
	 * @return Next CPU burst and block time (possibly null).
	 */
	protected JobStep subclassNext()
		{
		// Once N reaches 0, every later call returns null, as the Job contract requires.
		if (N == 0)
			{
			return null;
			}
		N--;
		double range;
		// Each step takes two draws, compute then block. Swapping them changes the steps a seeded
		// generator produces.
		range = myPrng.nextDouble() * deltacpu;
		// Same truncation as getStart: the compute time lands in [mincpu, max compute], both ends
		// included.
		long compute = (long)(range + mincpu);
		range = myPrng.nextDouble() * deltablock;
		long block = (long)(range + minblock);
		return new JobStep(compute, block);
		}

	}
