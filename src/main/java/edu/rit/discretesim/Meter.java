package edu.rit.discretesim;

/**
* Class Meter is the base class for a meter element in a discrete event
* simulation. Meters are attached to queues.
* <P>
* To perform an action in a meter in response to an event in a queue,
* override the specific event method in the meter class.
* <P>
* To create a {@linkplain Meter}, declare a subclass of class {@linkplain
* Meter}, overriding methods as necessary, and construct an object of the
* subclass.
* <P>
* The following example shows a <TT>DropCountMeter</TT> class that counts
* the number of items a queue (of any kind) drops. The meter counts the items
* without regard to the particular type of items in the queue.
* <PRE>
* public class DropCountMeter
*         extends Meter
*     {
*     private int count;
*     public DropCountMeter
*             (Simulation simulation)
*         {
*         super (simulation);
*         }
*     public int count()
*         {
*         return count;
*         }
*     protected void dropped
*             (double time,
*              Item item,
*              Queue queue)
*         {
*         ++ count;
*         }
*     }
* </PRE>
*
* @param  <I>  Class for the items stored in the queue to which this meter
*              is attached. The class for the items must be a subclass of
*              class {@linkplain Item}.
*
* @see  Queue
*/
public class Meter<I extends Item>
	extends Element
	{

// Exported constructors.

	/**
	* Construct a new meter element. The new meter is added to the given
	* simulation.
	*
	* @param  simulation  Simulation.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null.
	*/
	public Meter
		(Simulation simulation)
		{
		// A meter registers with the simulation like any element, so finish() is called at the end
		// even if the meter is detached. Event callbacks come only from the queues it is attached
		// to: first the item is told, then each meter in attach order. Every callback defaults to
		// doing nothing, so a subclass overrides only the events it measures and may ignore the
		// rest. A meter attached to several queues gets all their events and must use the queue
		// argument to tell them apart.
		super (simulation);
		}

// Hidden operations.

	/**
	* Perform any necessary end-of-simulation actions for this meter. By
	* default, do nothing.
	* <P>
	* <I>Note:</I> The <TT>finish()</TT> method is intended for use by the
	* discrete event simulation framework; it normally should not be called
	* directly.
	*
	* @param  time  Simulation time when the simulation ended.
	*/
	protected void finish
		(double time)
		{
		}

	/**
	* Called when a queue has received an item. By default, do nothing.
	*
	* @param  time  Simulation time when the event occurred.
	* @param  item  The item that arrived.
	* @param  queue Queue that received the item.
	*/
	protected void arrived
		(double time,
		 I item,
		 Queue<I> queue)
		{
		}

	/**
	* Called when an item has been put into a queue after arriving. By
	* default, do nothing.
	*
	* @param  time  Simulation time when the event occurred.
	* @param  item  The item that was stored.
	* @param  queue Queue that stored the item.
	*/
	protected void stored
		(double time,
		 I item,
		 Queue<I> queue)
		{
		}

	/**
	* Called when a queue has dropped an item. By default, do nothing.
	*
	* @param  time  Simulation time when the event occurred.
	* @param  item  The item that was dropped. The item never got stored in
	*               the queue.
	* @param  queue Queue that dropped the item.
	*/
	protected void dropped
		(double time,
		 I item,
		 Queue<I> queue)
		{
		}

	/**
	* Called when a queue has started servicing an item. By default, do
	* nothing.
	*
	* @param  time   Simulation time when the event occurred.
	* @param  item   The item that started being serviced.
	* @param  queue  Queue that started servicing the item.
	* @param  server Server that started servicing the item.
	*/
	protected void started
		(double time, 
		 I item,
		 Queue<I> queue,
		 Server<I> server)
		{
		}

	/**
	* Called when a queue has completed servicing an item and the item is
	* about to depart. By default, do nothing.
	*
	* @param  time  Simulation time when the event occurred.
	* @param  item  The item that finished service.
	* @param  queue Queue that finished servicing the item.
	*/
	protected void departed
		(double time,
		 I item,
		 Queue<I> queue)
		{
		}
	}
