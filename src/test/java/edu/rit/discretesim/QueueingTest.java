/*
 * Drives small discrete-event simulations whose arrival and service times are fixed, so every
 * event time can be worked out by hand, then checks the final clock and what the meters attached
 * to the queue report. Each scenario builds a Simulation, a Server fed by a FIFO queue, and a
 * Generator that pushes items into that queue until its stop condition ends the arrivals.
 * sim.run() then processes the events, and sim.time() is left at the last departure. Two further
 * tests check that the event list runs events in time order and that constructors reject bad
 * arguments.
 */
package edu.rit.discretesim;

import edu.rit.numeric.prob.DoublePrng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class QueueingTest
	{

	/**
	* Returns the given numbers in turn, repeating the last one.
	*/
	private static class Fixed
		extends DoublePrng
		{
		private double[] values;
		private int i;

		Fixed (double... values)
			{
			this.values = values;
			}

		public double next()
			{
			// Clamping the index at the last element makes a one-value Fixed a constant:
			// Fixed(1.0) yields 1.0 on every call.
			return values[Math.min (i ++, values.length - 1)];
			}
		}

	@Test
	public void singleServerQueueGivesTheMeanWaitAndLength()
		{
		// Arrivals at 1, 2, 3, each served for 1.5: departures at 2.5, 4, 5.5.
		Simulation sim = new Simulation();
		Server<BasicItem> server = new Server<BasicItem> (sim);
		UnboundedFifoSingleQueue<BasicItem> queue =
			new UnboundedFifoSingleQueue<BasicItem> (sim, server);
		WaitTimeMeter<BasicItem> waitMeter = new WaitTimeMeter<BasicItem> (sim);
		QueueLengthMeter<BasicItem> lengthMeter =
			new QueueLengthMeter<BasicItem> (sim);
		queue.attach (waitMeter);
		queue.attach (lengthMeter);
		// Fixed(1.0) spaces arrivals one apart starting at 1, and Fixed(1.5) gives every item 1.5
		// of service; the Generator is not kept in a variable, because constructing it is enough
		// to start arrivals in sim.
		new Generator<BasicItem> (sim, new Fixed (1.0),
			new BasicItemFactory (new Fixed (1.5)), queue,
			new StopAtEventCount<BasicItem> (3));
		sim.run();
		// Wait is time in the system, queueing plus service: the first item waits its 1.5 of
		// service alone, and the third waits 1 in the queue plus 1.5 in service; queue length
		// likewise counts the item in service.
		assertEquals (5.5, sim.time(), 1e-12);
		// Waits 1.5, 2, 2.5.
		assertEquals (2.0, waitMeter.meanWaitTime(), 1e-12);
		// Length 0 to 1, then 1, 2, 1, 2, 1 until 5.5: area 6.
		assertEquals (6.0/5.5, lengthMeter.meanQueueLength(), 1e-12);
		}

	@Test
	public void boundedQueueDropsWhenFull()
		{
		// Arrivals at 1, 2, 3, 4; the first is served until 3.5, so the
		// second and third find the one place taken.
		Simulation sim = new Simulation();
		BoundedFifoSingleQueue<BasicItem> queue =
			new BoundedFifoSingleQueue<BasicItem>
				(sim, new Server<BasicItem> (sim), 1);
		DropFractionMeter<BasicItem> meter =
			new DropFractionMeter<BasicItem> (sim);
		WaitTimeMeter<BasicItem> waitMeter = new WaitTimeMeter<BasicItem> (sim);
		queue.attach (meter);
		queue.attach (waitMeter);
		new Generator<BasicItem> (sim, new Fixed (1.0),
			new BasicItemFactory (new Fixed (2.5)), queue,
			new StopAtEventCount<BasicItem> (4));
		sim.run();
		// Capacity 1 counts the item in service, so the arrivals at 2 and 3 are dropped while the
		// first holds the server until 3.5, and the one at 4 finds it free: 2 of 4 dropped.
		assertEquals (0.5, meter.dropFraction(), 1e-12);
		// Only admitted items are timed: the first and the fourth each wait exactly their 2.5 of
		// service, and the fourth leaves at 4 + 2.5 = 6.5.
		assertEquals (2.5, waitMeter.meanWaitTime(), 1e-12);
		assertEquals (6.5, sim.time(), 1e-12);
		}

	@Test
	public void stopAtTimeStopsTheGeneration()
		{
		// The condition sees the previous arrival's time, so the arrival at
		// 3 still schedules one at 4.
		Simulation sim = new Simulation();
		Generator<BasicItem> generator = new Generator<BasicItem>
			(sim, new Fixed (1.0), new BasicItemFactory (new Fixed (0.5)),
			 new UnboundedFifoSingleQueue<BasicItem>
				(sim, new Server<BasicItem> (sim)),
			 new StopAtTime<BasicItem> (3.5));
		sim.run();
		// Arrivals at 1, 2, 3 and 4 give four items; the arrival at 4 is past 3.5, so it schedules
		// no fifth.
		assertEquals (4, generator.itemCount());
		// The last item leaves at 4 + 0.5.
		assertEquals (4.5, sim.time(), 1e-12);
		}

	@Test
	public void eventsRunInTimeOrder()
		{
		Simulation sim = new Simulation();
		List<Double> times = new ArrayList<Double>();
		int n = 3000;
		for (int i = 0; i < n; ++ i)
			{
			// 7919 shares no factor with 3000, so i*7919 mod 3000 hits each of 0..2999 exactly
			// once in a scrambled order; the products stay below 24 million, well inside int.
			double t = (i * 7919) % n;
			sim.add (new Event()
				{
				public double time()
					{
					return t;
					}

				public void run (double time)
					{
					times.add (time);
					}
				});
			}
		sim.run();
		assertEquals (n, times.size());
		for (int i = 0; i < n; ++ i)
			{
			// The recorded times must be exactly 0, 1, 2 and so on, so every event ran once and in
			// ascending time, whatever order it was added in.
			assertEquals (i, times.get (i), 0.0);
			}
		}

	@Test
	public void serverForwardsEachServicedItemToItsPlace()
		{
		Simulation sim = new Simulation();
		List<Double> forwarded = new ArrayList<Double>();
		// The second argument is called for each item as it leaves service, with the departure
		// time.
		Server<BasicItem> server = new Server<BasicItem>
			(sim, (time, item) -> forwarded.add (time));
		new Generator<BasicItem> (sim, new Fixed (1.0),
			new BasicItemFactory (new Fixed (2.0)),
			new UnboundedFifoSingleQueue<BasicItem> (sim, server),
			new StopAtEventCount<BasicItem> (2));
		sim.run();
		// With arrivals at 1 and 2 and 2.0 of service, the first item leaves at 3; the second
		// queues until 3 and leaves at 5.
		assertEquals (List.of (3.0, 5.0), forwarded);
		}

	@Test
	public void constructorsCheckTheirArguments()
		{
		Simulation sim = new Simulation();
		Server<BasicItem> server = new Server<BasicItem> (sim);
		UnboundedFifoSingleQueue<BasicItem> queue =
			new UnboundedFifoSingleQueue<BasicItem> (sim, server);
		BasicItemFactory factory = new BasicItemFactory (new Fixed (1.0));
		StopAtEventCount<BasicItem> stop = new StopAtEventCount<BasicItem> (1);
		assertThrows (NullPointerException.class, () ->
			new Server<BasicItem> (null));
		assertThrows (NullPointerException.class, () ->
			new UnboundedFifoSingleQueue<BasicItem> (sim, null));
		assertThrows (NullPointerException.class, () ->
			new BoundedFifoSingleQueue<BasicItem> (sim, null, 1));
		// Capacity 0 is rejected, while capacity 1, used in the test above, is accepted.
		assertThrows (IllegalArgumentException.class, () ->
			new BoundedFifoSingleQueue<BasicItem> (sim, server, 0));
		assertThrows (NullPointerException.class, () ->
			new BasicItemFactory (null));
		assertThrows (NullPointerException.class, () ->
			new Generator<BasicItem> (sim, null, factory, queue, stop));
		assertThrows (NullPointerException.class, () ->
			new Generator<BasicItem> (sim, new Fixed (1.0), null, queue, stop));
		assertThrows (NullPointerException.class, () ->
			new Generator<BasicItem> (sim, new Fixed (1.0), factory, null, stop));
		assertThrows (NullPointerException.class, () ->
			new Generator<BasicItem> (sim, new Fixed (1.0), factory, queue, null));
		assertThrows (NullPointerException.class, () ->
			queue.attach (null));
		}

	}
