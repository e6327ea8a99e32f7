package edu.rit.discretesim;

import java.util.LinkedList;
import java.util.List;

/**
* Class Simulation is the simulation object of a discrete event simulation.
* A simulation performs the following functions: <OL TYPE=1>
* <LI>
* Keeps track of the simulation time.
* <LI>
* Maintains a list of the elements in the simulation. When the simulation
* ends, it signals each element to do any necessary end-of-simulation actions.
* <LI>
* Maintains a list of the simulation's future events. At each step of the
* simulation, executes the next future event. </OL>
* <P>
* To create a {@linkplain Simulation}, call its no-argument constructor.
* <P>
* To make the simulation's <TT>run()</TT> method perform an action, add an
* event to the simulation via the simulation's <TT>add()</TT> method. The
* event's <TT>run()</TT> method will be executed at the simulation time
* indicated by the event's <TT>time()</TT> method.
* <P>
* Once elements have been added to the simulation and initial events have
* been added to the simulation, you may start running the simulation by
* calling the {@link #run() run()} method.
* <P>
* Once the simulation starts running, a new event may be added to the
* simulation by calling the simulation's <TT>add()</TT> method. It is an
* error to attempt to add an event whose simulation time (as indicated by the
* event's <TT>time()</TT> method) is in the simulation's past.
* <P>
* The simulation finishes when no more events remain to be executed. At that
* time, the elements in the simulation do any necessary end-of-simulation
* actions, and the simulation's <TT>run()</TT> method returns.
*
* @see Event
*/
public class Simulation
	{

// Hidden data members.

	// The simulation's elements.
	private List<Element> elements = new LinkedList<Element>();

	// Heap of the simulation's pending events. Index 0 holds a sentinel
	// event at time 0; the heap proper starts at index 1.
	private Event[] heap = new Event [1024];
	/**
	 * n is the next free slot. Events occupy slots 1 to n-1, so n == 1 means no events are
	 * pending.
	 */
	private int n = 1;

	// Simulation time.
	private double t = 0.0;

// Exported constructors.

	/**
	* Construct a new simulation.
	*/
	public Simulation()
		{
		// The sentinel's time of 0.0 stops siftUp at the root without a bounds check. This needs
		// every added event's time to be at least 0.
		heap[0] = new Event()
			{
			public double time()
				{
				return 0.0;
				}

			public void run (double time)
				{
				}
			};
		}

// Exported operations.

	/**
	* Returns the current simulation time. The simulation time starts at
	* 0.0.
	*
	* @return  Simulation time.
	*/
	public double time()
		{
		return t;
		}

	/**
	* Add an event to this simulation. The event's simulation time
	* must be greater than or equal to the current simulation time.
	*
	* @param  event  Event.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>event</TT> is null.
	*/
	public void add
		(Event event)
		{
		// The heap grows by 1024 slots when full, and the copy includes the sentinel.
		if (n == heap.length)
			{
			Event[] events = new Event [n + 1024];
			System.arraycopy (heap, 0, events, 0, n);
			heap = events;
			}
		heap[n] = event;
		siftUp (n);
		++ n;
		}

	/**
	* Run this simulation. The simulation ends when no more events remain
	* in the simulation.
	*/
	public void run()
		{
		while (n > 1)
			{
			// The event is taken off the heap before it runs, so events it adds (Generator and
			// Server do this) are ordered against the remaining ones.
			Event event = heap[1];
			-- n;
			heap[1] = heap[n];
			heap[n] = null;
			if (n > 1)
				siftDown (1);
			// The clock jumps to the event's time. Anything that calls time() during run() reads
			// this value.
			t = event.time();
			event.run (t);
			}
		// finish() is called in the order the elements were created, with the time of the last
		// event.
		for (Element element : elements)
			element.finish (t);
		}

// Hidden operations.

	/**
	* Add the given element to this simulation. Called by an element's
	* constructor.
	*/
	void add
		(Element element)
		{
		elements.add (element);
		}

	/**
	* Percolate the event at the given index up the heap until the heap
	* property is restored.
	*/
	private void siftUp
		(int i)
		{
		double t0 = heap[i].time();
		int p = i >> 1;
		double tp = heap[p].time();
		// The strict < leaves an event below a parent with an equal time. Events with the same
		// time are not guaranteed to run in insertion order.
		while (t0 < tp)
			{
			Event event = heap[i];
			heap[i] = heap[p];
			heap[p] = event;
			i = p;
			p = i >> 1;
			tp = heap[p].time();
			}
		}

	/**
	* Percolate the event at the given index down the heap until the heap
	* property is restored.
	*/
	private void siftDown
		(int i)
		{
		double t0 = heap[i].time();
		int l = i << 1;
		// Slots at or beyond n count as infinite time, so a missing child is never chosen.
		double tl = (l < n) ? heap[l].time() : Double.POSITIVE_INFINITY;
		int r = (i << 1) + 1;
		double tr = (r < n) ? heap[r].time() : Double.POSITIVE_INFINITY;
		int c;
		double tc;
		// A tie picks the right child. With no children both times are infinite, so the loop below
		// ends because infinity < t0 is false.
		if  (tl < tr)
			{
			c = l;
			tc = tl;
			}
		else
			{
			c = r;
			tc = tr;
			}
		while (tc < t0)
			{
			Event event = heap[c];
			heap[c] = heap[i];
			heap[i] = event;
			i = c;
			l = i << 1;
			tl = (l < n) ? heap[l].time() : Double.POSITIVE_INFINITY;
			r = (i << 1) + 1;
			tr = (r < n) ? heap[r].time() : Double.POSITIVE_INFINITY;
			if  (tl < tr)
				{
				c = l;
				tc = tl;
				}
			else
				{
				c = r;
				tc = tr;
				}
			}
		}
	}
