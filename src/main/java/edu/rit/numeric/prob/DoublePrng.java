package edu.rit.numeric.prob;

/**
* Class DoublePrng is the abstract base class for a generator of random numbers
* of type <TT>double</TT>, such as the interarrival times and service times of
* a queueing simulation. A subclass decides the distribution.
*/
public abstract class DoublePrng
	{

// Exported operations.

	/**
	* Returns the next random number.
	*
	* @return  Random number.
	*/
	public abstract double next();

	}
