package edu.rit.discretesim;

/**
* Class DropFractionMeter is a meter that measures the fraction of items
* dropped by the queue it is attached to.
* <P>
* To create a {@linkplain DropFractionMeter}, call its constructor.
*
* @param  <I>  Class for the items stored in the queue. The class for the
*              items must be a subclass of class {@linkplain Item}.
*/
public class DropFractionMeter<I extends Item>
	extends Meter<I>
	{

// Hidden data members.

	// Number of items dropped by the queue.
	private int dropCount;

	// Total number of items that arrive at the queue.
	private int count;

// Exported constructors.

	/**
	* Construct a new queue drop fraction meter.
	*
	* @param  simulation  Simulation.
	*/
	public DropFractionMeter
		(Simulation simulation)
		{
		super (simulation);
		}

// Exported operations.

	/**
	* Returns the fraction of items that arrived at the queue and were
	* dropped. An item is dropped if it cannot be stored in the queue; that
	* is, the queue's buffer has become full and some item has to be thrown
	* away.
	*
	* @return  Fraction of dropped items (0.0 .. 1.0).
	*/
	public double dropFraction()
		{
		// With no arrivals this returns 0.0 instead of dividing zero by zero. Example: 3 drops out
		// of 12 arrivals gives 0.25.
		return count == 0 ? 0.0 : (double)dropCount/count;
		}

// Hidden operations.

	/**
	* Called when the queue has received an item.
	*
	* @param  time   Simulation time when the event occurred.
	* @param  item   The item that arrived.
	* @param  queue  Queue that received the item.
	*/
	protected void arrived
		(double time,
		 I item,
		 Queue<I> queue)
		{
		// Every arrival is counted, including ones later dropped, because the queue reports
		// arrived() before it decides whether to drop.
		++ count;
		}

	/**
	* Called when the queue has dropped an item.
	*
	* @param  time   Simulation time when the event occurred.
	* @param  item   The item that was dropped.
	* @param  queue  Queue that dropped the item.
	*/
	protected void dropped
		(double time,
		 I item,
		 Queue<I> queue)
		{
		// Each drop was already counted as an arrival, so dropCount never exceeds count.
		++ dropCount;
		}
	}
