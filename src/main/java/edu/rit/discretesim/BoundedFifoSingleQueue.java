package edu.rit.discretesim;

/**
* Class BoundedFifoSingleQueue is a queue with a single server and a bounded
* buffer, and items are serviced in first-in-first-out (FIFO) order.
* <P>
* To create a {@linkplain BoundedFifoSingleQueue}, call its constructor.
*
* @param  <I>  Class for the items stored in the queue. The class for the
*              items must be a subclass of class {@linkplain Item}.
*/
public class BoundedFifoSingleQueue<I extends Item>
	extends Queue<I>
	{

// Hidden data members.

	// The server.
	private Server<I> server;

	// The queue's buffer.
	private Item[] buffer;
	/**
	 * rd indexes the oldest item, which is the one in service, and wr indexes the next free slot.
	 * Both wrap modulo max, so rd == wr holds both when empty and when full; n tells the two
	 * apart.
	 */
	private int rd;
	private int wr;
	private int n;
	private int max;

// Exported constructors.

	/**
	* Construct a new bounded FIFO single-server queue.
	*
	* @param  simulation  Simulation.
	* @param  server      The server that services items.
	* @param  max         Maximum number of items the queue can store.
	*                     Must be &ge; 1.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null. 
	*     Thrown if <TT>server</TT> is null.
	* @exception  IllegalArgumentException
	*     (unchecked exception) Thrown if <TT>max</TT> is &le; 0.
	*/
	public BoundedFifoSingleQueue
		(Simulation simulation,
		 Server<I> server,
		 int max)
		{
		super (simulation);
		if (server == null)
			throw new NullPointerException
				("BoundedFifoSingleQueue(): server is null");
		if (max <= 0)
			throw new IllegalArgumentException
				("BoundedFifoSingleQueue(): max (= " + max + ") illegal");
		this.server = server;
		this.buffer = new Item [max];
		this.max = max;
		}

// Exported operations.

	/**
	* Receive an item into this queue. The arrival of the item is reported to
	* all meters attached to this queue. If this queue's buffer is full, the
	* item and then being dropped from this queue is reported to all meters
	* attached to this queue. Otherwise, the item and then being stored in
	* this queue is reported to all meters attached to this queue.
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
		// Arrival is reported before the full check, so meters see every arrival, including ones
		// that are then dropped.
		arrived (time, item);
		if (n == max)
			dropped (time, item);
		else
			{
			buffer[wr] = item;
			// Example with max 3: wr goes 0, 1, 2, 0.
			wr = (wr + 1) % max;
			++ n;
			stored (time, item);
			// n == 1 means the buffer was empty before this item, so the server is idle. When n >
			// 1 the server is busy with the head item and this item waits.
			if (n == 1)
				startFirstItem (time);
			}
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
		// The reference comparison allows only the exact head object to leave. This holds because
		// the server is only ever started on the head item.
		if (n == 0 || buffer[rd] != item)
			throw new IllegalStateException
				("BoundedFifoSingleQueue.remove(): item not first in queue");
		// The slot is cleared so the buffer keeps no reference to the departed item.
		buffer[rd] = null;
		rd = (rd + 1) % max;
		-- n;
		// Departure is reported after n is decremented, so a meter reading size() sees the length
		// without this item.
		departed (time, item);
		// The next item starts at the same time the previous one left, so the server never idles
		// while items wait.
		if (n > 0)
			startFirstItem (time);
		}

	/**
	* Returns the number of items stored in this queue. The items are queued
	* up to be serviced by a server, or they may be in service by a server.
	* This count excludes any items that have already been dropped from this
	* queue and any items that have been completely serviced by a server and
	* any items that have not yet arrived.
	*
	* @return  Number of items stored in this queue (&ge; 0).
	*/
	public int size()
		{
		return n;
		}

// Hidden operations.

	/**
	* Start the first item in this queue.
	*/
	private void startFirstItem
		(double time)
		{
		// These casts are unchecked because the buffer is an Item[]. Only put() writes to it, and
		// only with values of type I.
		Item item = buffer[rd];
		started (time, (I)item, server);
		((Server)server) .start (time, item, this);
		}
	}
