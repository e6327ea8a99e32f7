package edu.rit.discretesim;

/**
* Class Item is the abstract base class for an item in a discrete event
* simulation. A queueing network simulation is typically composed of the
* following types of elements: items, queues, servers, places, generators,
* and meters. For example, a simulation of a single server queue might use a
* {@linkplain Generator} that creates items (subclasses of class
* {@linkplain Item}) and puts them into a {@linkplain Queue}, which holds the
* items and has them serviced in first-in-first-out order by a
* {@linkplain Server}. Meters attached to the queue gather statistics.
* <P>
* An item is notified of the events that happen to it in a queue through the
* methods below; a subclass may override them.
*
* @see  Simulation
*/
public abstract class Item
	{

// Exported constructors.

	/**
	* Construct a new item.
	*/
	public Item()
		{
		}

// Exported operations.

	/**
	* Returns the service time for which the given item requires to be
	* serviced.
	*
	* @return  Service time (&ge; 0).
	*/
	public abstract double serviceTime();

	/**
	* Called when a queue starts to receive an item. <I>Note:</I> The
	* <TT>arrived()</TT> method is intended for use by the simulation
	* framework; it normally should not be called directly.
	*
	* @param  <I>   Item class.
	* @param  time  Simulation time when the queue receives the item.
	* @param  queue Queue that received the item.
	*/
	protected <I extends Item> void arrived
		(double time,
		 Queue<I> queue)
		{
		}

	/**
	* Called when an item is placed in a queue after arriving. <I>Note:</I>
	* The <TT>stored()</TT> method is intended for use by the simulation
	* framework; it normally should not be called directly.
	*
	* @param  <I>   Item class.
	* @param  time  Simulation time when the queue stored the item.
	* @param  queue Queue that stored the item.
	*/
	protected <I extends Item> void stored
		(double time,
		 Queue<I> queue)
		{
		}

	/**
	* Called when a queue is dropping an item that arrived. This means the
	* queue cannot store any more items in its buffer, so the arriving item
	* must be thrown away. <I>Note:</I> The <TT>dropped()</TT> method is
	* intended for use by the simulation framework; it normally should not be
	* called directly.
	*
	* @param  <I>   Item class.
	* @param  time  Simulation time when the queue dropped the item.
	* @param  queue Queue that dropped the item.
	*/
	protected <I extends Item> void dropped
		(double time,
		 Queue<I> queue)
		{
		}

	/**
	* Called when a server starts servicing an item. The server immediately
	* becomes busy and the item's service time begins. <I>Note:</I> The
	* <TT>started()</TT> method is intended for use by the simulation
	* framework; it normally should not be called directly.
	*
	* @param  <I>    Item class.
	* @param  time   Simulation time when the server starts servicing the
	*                item.
	* @param  queue  Queue that started servicing the item.
	* @param  server Server that started servicing the item.
	*/
	protected <I extends Item> void started
		(double time, 
		 Queue<I> queue,
		 Server<I> server)
		{
		}

	/**
	* Called when a queue stops servicing an item and the item departs. This
	* happens after the service time has elapsed, so the item's service is
	* complete. <I>Note:</I> The <TT>departed()</TT> method is intended for
	* use by the simulation framework; it normally should not be called
	* directly.
	*
	* @param  <I>   Item class.
	* @param  time  Simulation time when the event occurred.
	* @param  queue Queue that stopped servicing the item.
	*/
	protected <I extends Item> void departed
		(double time,
		 Queue<I> queue)
		{
		}

	}
