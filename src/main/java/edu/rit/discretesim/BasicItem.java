package edu.rit.discretesim;

/**
* Class BasicItem is an item in a simple single-server queue simulation.
* <P>
* To create a {@linkplain BasicItem}, call the
* {@link BasicItemFactory#createItem(double) createItem()} method of an object
* of class {@linkplain BasicItemFactory}.
*
* @see     BasicItemFactory
*/
public class BasicItem
	extends Item
	{

// Hidden data members.

	// The service time for which this item requires to be serviced.
	private double serviceTime;

// Exported constructors.

	/**
	* Construct a new basic item with the given service time.
	*
	* @param  serviceTime  Service time.
	*/
	public BasicItem
		(double serviceTime)
		{
		// The value is kept as given. Server adds it to the service start time to get the
		// departure time, so it should not be negative.
		this.serviceTime = serviceTime;
		}

// Public methods.

	/**
	* Returns the service time for which the given item requires to be
	* serviced.
	*
	* @return  Service time (&ge; 0).
	*/
	public double serviceTime()
		{
		return serviceTime;
		}

	}
