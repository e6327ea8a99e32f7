package edu.rit.discretesim;

import edu.rit.numeric.prob.DoublePrng;

/**
* Class BasicItemFactory is an item factory that generates
* {@linkplain BasicItem}s for a simple single-server queue simulation.
*
* @see     BasicItem
*/
public class BasicItemFactory
	implements ItemFactory<BasicItem>
	{

// Hidden data members.

	// Pseudorandom number generator.
	private DoublePrng prng;

// Exported constructors.

	/**
	* Construct a new basic item factory.
	*
	* @param  prng  Pseudorandom number generator.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>prng</TT> is null.
	*/
	public BasicItemFactory
		(DoublePrng prng)
		{
		// The null check runs here, so a missing generator fails when the factory is built rather
		// than at the first createItem() call.
		if (prng == null)
			throw new NullPointerException
				("BasicItemFactory(): prng is null");
		this.prng = prng;
		}

// Exported operations.

	/**
	* Create a new basic item. The item's service time is generated using
	* the pseudorandom number generator supplied when this item factory was
	* created.
	*
	* @return  New item.
	*/
	public BasicItem createItem
		(double time)
		{
		// The time argument is not used. Each call takes one draw from the generator, so the order
		// of the createItem() calls decides which draw each item gets.
		return new BasicItem (prng.next());
		}

	}
