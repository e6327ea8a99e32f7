package edu.rit.discretesim;

import java.util.LinkedList;
import java.util.List;

/**
* Class UnboundedFifoSingleQueue is a queue with a single server and an
* unbounded buffer, and items are serviced in first-in-first-out (FIFO) order.
* <P>
* To create a {@linkplain UnboundedFifoSingleQueue}, call its constructor.
*
* @param  <I>  Class for the items stored in the queue. The class for the
*              items must be a subclass of class {@linkplain Item}.
*/
public class UnboundedFifoSingleQueue<I extends Item>
	extends Queue<I>
	{

// Hidden data members.

	// The server.
	private Server<I> server;

	// The queue's buffer.
	private List<I> buffer = new LinkedList<I>();

// Exported constructors.

	/**
	* Construct a new unbounded FIFO single-server queue.
	*
	* @param  simulation  Simulation.
	* @param  server      The server that services items.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null. 
	*     Thrown if <TT>server</TT> is null.
	*/
	public UnboundedFifoSingleQueue
		(Simulation simulation, Server<I> server)
		{
		super (simulation);
		if (server == null)
			throw new NullPointerException
				("UnboundedFifoSingleQueue(): server is null");
		this.server = server;
		}

// Exported operations.

	/**
	* Receive an item into this queue. The arrival of the item and then the
	* item being stored in this queue are reported to all meters attached to
	* this queue. Items are never dropped.
	* <P>
	* If this queue's buffer was previously empty, the item is started to be
	* serviced by this queue's server. Before the service begins, the item
	* and then beginning service at this queue and beginning service at the
	* server are reported to all meters attached to this queue. Then service
	* starts, using the service time defined by the item.
	*
	* @param  time  Simulation time when the item arrives.
	* @param  item  The item.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>item</TT> is null.
	*/
	public void put
		(double time,
		 I item)
		{
		// Every arrival is stored, so dropped() is never reported by this queue.
		arrived (time, item);
		buffer.add (item);
		stored (time, item);
		// A size of 1 right after adding means the buffer was empty, so the server was idle and
		// this item starts at once.
		if (buffer.size() == 1)
			startFirstItem (time);
		}

	/**
	* Remove an item from this queue. The completion of service for the item,
	* the item and then departing from this queue, and the item and then
	* departing the given server is reported to all meters attached to this
	* queue. The item must be this queue's first item.
	*
	* @param  time    Simulation time when the item leaves.
	* @param  item    The item. The item must be this queue's first item.
	* @param  server  The item's server.
	*
	* @exception  IllegalStateException
	*     (unchecked exception) Thrown if this queue is empty or the given
	*     item is not this queue's first item.
	*/
	public void remove
		(double time,
		 I item,
		 Server<I> server)
		{
		// The reference comparison allows only the exact head object to leave. The size check
		// comes first because get(0) on an empty list throws.
		if (buffer.size() == 0 || buffer.get(0) != item)
			throw new IllegalStateException
				("UnboundedFifoSingleQueue.remove(): item not first in queue");
		buffer.remove (0);
		// Departure is reported after the removal, so a meter reading size() sees the length
		// without this item.
		departed (time, item);
		// The next item starts at the departure time of the previous one, so the server never
		// idles while items wait.
		if (buffer.size() > 0)
			startFirstItem (time);
		}

	/**
	* Returns the number of items stored in this queue. The items are queued
	* up to be serviced by a server, or they may be in service by a server.
	* This count excludes any items that have already been completely
	* serviced by a server and excludes any items that have not yet arrived.
	*
	* @return  Number of items stored in this queue (&ge; 0).
	*/
	public int size()
		{
		return buffer.size();
		}

// Hidden operations.

	/**
	* Start the first item in this queue.
	*/
	private void startFirstItem
		(double time)
		{
		I item = buffer.get (0);
		started (time, item, server);
		server.start (time, item, this);
		}
	}
