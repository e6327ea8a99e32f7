package edu.rit.discretesim;

/**
* Class Server is an element that services items.
* <P>
* To create a {@linkplain Server}, call its constructor.
*
* @param  <I>  Class for the items serviced by this server. The class for
*              the items must be a subclass of class {@linkplain Item}.
*/
public class Server<I extends Item>
	extends Element
	{

// Hidden data members.

	// Place to send a serviced item.
	private Place<I> place;

// Exported constructors.

	/**
	* Construct a new server element. The new element is added to the given
	* simulation.
	*
	* @param  simulation  Simulation.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null.
	*/
	public Server
		(Simulation simulation)
		{
		super (simulation);
		}

	/**
	* Construct a new server element. The new element is added to the given
	* simulation, and sends each serviced item to the given place.
	*
	* @param  simulation  Simulation.
	* @param  place       Place to send a serviced item.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null.
	*/
	public Server
		(Simulation simulation,
		 Place<I> place)
		{
		super (simulation);
		// place may be null. In that case a serviced item is only removed from its queue and goes
		// nowhere else.
		this.place = place;
		}

// Exported operations.

	/**
	* Start servicing the given item. When the item's service time has
	* elapsed, the item is removed from the given queue and, if this server
	* has a place, sent to that place.
	*
	* @param  time   Simulation time when service starts.
	* @param  item   Item to service.
	* @param  queue  Queue where the item resides.
	*/
	public void start
		(double time,
		 final I item,
		 final Queue<I> queue)
		{
		// The server keeps no busy flag. Serving one item at a time depends on the queue starting
		// only its head item.
		simulation.add (new Event()
		{
		// The departure time is fixed when service starts. Example: starting at 4.0 with a service
		// time of 1.5 departs at 5.5.
		private double event_t = time + item.serviceTime();

		public double time()
			{
			return event_t;
			}

		public void run (double time)
			{
			// Removal comes before forwarding. Removing may start the next queued item at this
			// same time, and the item reaches the next place only after it has left this queue.
			queue.remove (time, item, Server.this);
			if (place != null)
				place.put (time, item);
			}
		});
		}

// Exported operations inherited and overridden from Element.

	/**
	* Perform any necessary end-of-simulation actions for this server.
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

	}
