package edu.rit.discretesim;

import java.util.LinkedList;
import java.util.List;

/**
* Class Queue is the abstract base class for a queue element in a discrete
* event simulation. A queue receives items directly. A queue can have any
* number of meters attached to it, to obtain statistics that pertain to all
* items stored in the queue.
* <P>
* To perform an action in response to an event involving an item in the
* queue, override the specific event method in the item class.
* <P>
* To perform an action in meters attached to a queue in response to an event
* in the queue, override the specific event method in the meter class.
*
* @param  <I>  Class for the items stored in this queue. The class for the
*              items must be a subclass of class {@linkplain Item}.
*
* @see Meter
*/
public abstract class Queue<I extends Item>
	extends Element
	implements Place<I>
	{

// Hidden data members.

	// List of meters attached to this queue.
	private List<Meter<I>> meters = new LinkedList<Meter<I>>();

// Exported constructors.

	/**
	* Construct a new queue element. The new element is added to the given
	* simulation.
	*
	* @param  simulation  Simulation.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null.
	*/
	public Queue
		(Simulation simulation)
		{
		super (simulation);
		}

// Exported operations.

	/**
	* Attach the given meter to this queue. The meter will be notified of
	* events in this queue.
	*
	* @param  meter  Meter to attach.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>meter</TT> is null.
	*/
	public final void attach
		(Meter<I> meter)
		{
		// Rejecting null here keeps the notification loops below free of null checks.
		if (meter == null)
			throw new NullPointerException
				("Queue.attach(): meter is null");
		// Duplicates are kept, so a meter attached twice is notified twice per event and counts
		// everything double.
		meters.add (meter);
		}

	/**
	* Detach the given meter from this queue. The meter will no longer be
	* notified of events in this queue.
	*
	* @param  meter  Meter to detach.
	*/
	public final void detach
		(Meter<I> meter)
		{
		// Only the first occurrence is removed. Detaching a meter that is not attached leaves the
		// list unchanged.
		meters.remove (meter);
		}

// Exported operations inherited and implemented from Place<I>.

	/**
	* {@inheritDoc}
	*/
	public abstract void put
		(double time,
		 I item);

// Exported operations specific to class Queue<I>.

	/**
	* Remove an item from this queue. The item must be in this queue.
	*
	* @param  time    Simulation time when the item leaves.
	* @param  item    The item. The item must be in this queue.
	* @param  server  The item's server.
	*
	* @exception  IllegalStateException
	*     (unchecked exception) Thrown if this queue is empty or the given
	*     item is not this queue's first item.
	*/
	public abstract void remove
		(double time,
		 I item,
		 Server<I> server);

	/**
	* Returns the number of items in this queue. This count excludes any
	* items that have already been dropped from this queue because this
	* queue's buffer became full.
	*
	* @return  Number of items in this queue (&ge; 0).
	*/
	public abstract int size();

// Exported operations inherited and overridden from Element.

	/**
	* Perform any necessary end-of-simulation actions for this queue.
	* <I>Note:</I> By default, do nothing. The <TT>finish()</TT> method is
	* intended for use by the discrete event simulation framework; it
	* normally should not be called directly.
	*
	* @param  time  Simulation time when the simulation ended.
	*/
	protected void finish
		(double time)
		{
		}
	
// Hidden operations.

	/**
	* Called when this queue has received an item.
	* <P>
	* <I>Note:</I> This method is intended for use by subclasses; it normally
	* should not be called directly.
	*
	* @param  time  Simulation time when this queue received the item.
	* @param  item  The item that arrived.
	*/
	protected final void arrived
		(double time,
		 I item)
		{
		// The item is told first, then the meters. A null item throws NullPointerException here,
		// before any meter sees it, which is how put() meets its null contract.
		item.arrived (time, this);
		// Meters must not attach or detach during a callback. Changing the LinkedList while this
		// loop iterates throws ConcurrentModificationException.
		for (Meter<I> meter : meters)
			meter.arrived (time, item, this);
		}

	/**
	* Called when an item has been put into this queue after arriving.
	* <P>
	* <I>Note:</I> This method is intended for use by subclasses; it normally
	* should not be called directly.
	*
	* @param  time  Simulation time when this queue stored the item.
	* @param  item  The item that was stored.
	*/
	protected final void stored
		(double time,
		 I item)
		{
		// Subclasses call this only after the item is in their buffer, so size() already includes
		// it.
		item.stored (time, this);
		for (Meter<I> meter : meters)
			meter.stored (time, item, this);
		}

	/**
	* Called when an item has been dropped by this queue.
	* <P>
	* <I>Note:</I> This method is intended for use by subclasses; it normally
	* should not be called directly.
	*
	* @param  time  Simulation time when this queue dropped the item.
	* @param  item  The item that was dropped. The item never got stored in
	*               this queue.
	*/
	protected final void dropped
		(double time,
		 I item)
		{
		// A dropped item gets arrived() and then dropped(), and never stored(), started() or
		// departed().
		item.dropped (time, this);
		for (Meter<I> meter : meters)
			meter.dropped (time, item, this);
		}

	/**
	* Called when this queue has started servicing an item.
	* <P>
	* <I>Note:</I> This method is intended for use by subclasses; it normally
	* should not be called directly.
	*
	* @param  time   Simulation time when the service of the item starts.
	* @param  item   The item.
	* @param  server Server.
	*/
	protected final void started
		(double time, 
		 I item,
		 Server<I> server)
		{
		// This is reported before the server schedules the departure, so callbacks see service
		// starting at the current time.
		item.started (time, this, server);
		for (Meter<I> meter : meters)
			meter.started (time, item, this, server);
		}

	/**
	* Called when this queue has completed servicing an item and the item is
	* about to depart.
	* <P>
	* <I>Note:</I> This method is intended for use by subclasses; it normally
	* should not be called directly.
	*
	* @param  time  Simulation time when the service of the item finished.
	* @param  item  The item that departed.
	*/
	protected final void departed
		(double time,
		 I item)
		{
		// Subclasses call this after removing the item, so size() here already excludes it.
		item.departed (time, this);
		for (Meter<I> meter : meters)
			meter.departed (time, item, this);
		}

	}
