package edu.rit.discretesim;

/**
* Class QueueLengthMeter is a meter that measures the time-weighted average
* length of the queue it is attached to.
* <P>
* To create a {@linkplain QueueLengthMeter}, call its constructor.
*
* @param  <I>  Class for the items stored in the queue. The class for the
*              items must be a subclass of class {@linkplain Item}.
*/
public class QueueLengthMeter<I extends Item>
	extends Meter<I>
	{

// Hidden data members.

	// Values used to compute the time-weighted average. Records the
	// snapshot of the preceding event.
	private double prev_t;  // Simulation clock of preceding event
	/**
	 * Both fields start at 0, which matches simulation time 0 with an empty queue.
	 */
	private int    prev_n;  // Queue length at preceding event

	// For accumulating the area under the curve (the numerator and
	// denominator of the time-weighted average).
	private double total_nt;
	/**
	 * total_t sums every elapsed interval, so after finish() it equals the end time and the
	 * average covers the whole run.
	 */
	private double total_t;

// Exported constructors.

	/**
	* Construct a new queue length meter.
	*
	* @param  simulation  Simulation.
	*/
	public QueueLengthMeter
		(Simulation simulation)
		{
		super (simulation);
		}

// Exported operations.

	/**
	* Returns the time-weighted average length of the queue.
	*
	* @return  Queue length (&ge; 0) averaged over simulation start to
	*          simulation end.
	*/
	public double meanQueueLength()
		{
		// total_t is zero only if no simulation time has passed. In that case 0.0 is returned
		// instead of dividing by zero.
		return (total_t == 0.0) ? 0.0 : total_nt/total_t;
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
		// Only stored and departed events change the length. Drops do not, so they need no
		// snapshot.
		snapshot (time, queue);
		}

	/**
	* Called when the queue has departed an item.
	*
	* @param  time   Simulation time when the event occurred.
	* @param  item   The item that was departed.
	* @param  queue  Queue that departed the item.
	*/
	protected void departed
		(double time,
		 I item,
		 Queue<I> queue)
		{
		snapshot (time, queue);
		}

	/**
	* Called at simulation end. Adds a final step to the integral
	* representing the area under the queue length vs. simulation time curve
	* (numerator of the time-weighted average).
	*
	* @param  time  Simulation time when the simulation ended.
	*/
	protected void finish
		(double time)
		{
		// This closes the interval from the last snapshot to the end time. Without it, the length
		// held after the last event would be left out.
		integrate (time);
		}

	/**
	* Take a snapshot of the queue length at the current simulation time.
	*
	* @param  time   Simulation time.
	* @param  queue  Queue the meter is counting the items for.
	*/
	private void snapshot
		(double time,
		 Queue<I> queue)
		{
		// Integration must come before the new length is recorded, because the interval up to now
		// was spent at the old length.
		integrate (time);
		prev_t = time;
		prev_n = queue.size();
		}

	/**
	* Add a step, from the preceding event up to the given time at the queue
	* length of the preceding event, to the integral representing the area
	* under the queue length vs. simulation time curve (numerator of the
	* time-weighted average).
	*
	* @param  time  Current simulation time.
	*/
	private void integrate
		(double time)
		{
		final double elapsed = time - prev_t;
		// Example: a length of 2 from t=3 to t=7 adds 8 to total_nt and 4 to total_t.
		total_nt += prev_n*elapsed;
		total_t += elapsed;
		}
	}
