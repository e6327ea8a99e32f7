package edu.rit.discretesim;

/**
* Interface Place specifies an element where an item is placed.
*
* @param  <I>  Class for the items that arrive at the place. The class for
*              the items must be a subclass of class {@linkplain Item}.
*/
public interface Place<I extends Item>
	{

// Exported operations.

	/**
	* Receive an item into this place.
	*
	* @param  time  Simulation time when the item arrives.
	* @param  item  The item.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>item</TT> is null.
	*/
	public void put
		(double time,
		 I item);

	}
