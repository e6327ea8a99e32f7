package edu.rit.discretesim;

/**
* Interface Event specifies an event in a discrete event simulation. When an
* event is added to a simulation via {@link edu.rit.discretesim.Simulation
* Simulation.add (Event)}, the event's {@link #run(double) run(time)} method
* will be executed when simulation time reaches the event's {@link #time()
* time}.
* <P>
* A new event can be added to the simulation in the event's {@linkplain
* #run(double) run(time)} method.
*
* @see  edu.rit.discretesim.Simulation
*/
public interface Event
	{

// Exported operations.

	/**
	* Returns the simulation time at which this event runs. The value must
	* not be changed once the event has been added to the simulation.
	*
	* @return  Simulation time.
	*/
	public double time();

	/**
	* Run this event.
	* <P>
	* A new event can be added to the simulation in the event's
	* <TT>run(time)</TT> method.
	*
	* @param  time  Simulation time at which the event occurs. This always
	*               equals the value returned by {@link #time() time()}.
	*/
	public void run
		(double time);

	}
