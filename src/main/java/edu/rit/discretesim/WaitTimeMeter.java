package edu.rit.discretesim;

import java.util.IdentityHashMap;
import java.util.Map;

/**
* Class WaitTimeMeter is a meter that measures the average wait time of all
* the items that the queue it is attached to serviced and departed the queue.
* <P>
* To create a {@linkplain WaitTimeMeter}, call its constructor.
*
* @param  <I>  Class for the items stored in the queue. The class for the
*              items must be a subclass of class {@linkplain Item}.
*/
public class WaitTimeMeter<I extends Item>
	extends Meter<I>
	{

// Hidden data members.

	// Dictionary with an item as key and its arrival time as entry. A
	// mapping is added when an item is stored and removed when it departs.
	// A reference comparison is used for determining if the two keys are
	// equal.
	private Map<I,Double> arrivalTime = new IdentityHashMap<I,Double>();

	// Sum of all items' wait times, and number of items.
	private double sum;
	private int count;

// Exported constructors.

	/**
	* Construct a new wait time meter.
	*
	* @param  simulation  Simulation.
	*/
	public WaitTimeMeter
		(Simulation simulation)
		{
		super (simulation);
		}

// Exported operations.

	/**
	* Returns the average wait time of all items that the queue serviced and
	* departed. An item's wait time is defined by the time the item was
	* stored in the queue until its service completed and it left the
	* queue; this is <I>not</I> the same as when the item arrived at the
	* queue and when it started service, as defined in Meter's
	* <TT>started()</TT> method.
	*
	* @return  Average item wait time (&ge; 0).
	*/
	public double meanWaitTime()
		{
		// With no completed items this returns 0.0 instead of dividing zero by zero.
		return count == 0 ? 0.0 : sum/count;
		}

// Hidden operations.

	/**
	* Called when the queue has stored an item.
	*
	* @param  time   Simulation time when the event occurred.
	* @param  item   The item that was stored.
	* @param  queue  Queue that stored the item.
	*/
	protected void stored
		(double time,
		 I item,
		 Queue<I> queue)
		{
		// Keys are compared by identity, so distinct items that are equal both get entries.
		// Storing the same object again before it departs overwrites its earlier time.
		arrivalTime.put (item, time);
		}

	/**
	* Called when the queue has finished servicing an item and the item is
	* about to depart.
	*
	* @param  time   Simulation time when the event occurred.
	* @param  item   The item that departed.
	* @param  queue  Queue that departed the item.
	*/
	protected void departed
		(double time,
		 I item,
		 Queue<I> queue)
		{
		// Items stored before this meter was attached have no entry. They are skipped rather than
		// counted with a wrong start time. Dropped items are never stored, so they never count.
		Double arrival = arrivalTime.remove (item);
		if (arrival != null)
			{
			// Example: an item stored at 2.0 that departs at 5.5 adds 3.5 to the sum.
			sum += time - arrival;
			++ count;
			}
		}
	}
