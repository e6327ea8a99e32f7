package edu.rit.discretesim;

/**
* Class Element is the abstract base class for the elements in a discrete
* event simulation. An element is an object that affects the course of the
* simulation via events.
*/
public abstract class Element
	{

// Exported data members.

	/**
	* The simulation in which this element is part of.
	*/
	protected final Simulation simulation;

// Exported constructors.

	/**
	* Construct a new element. The new element is added to the given
	* simulation.
	*
	* @param  simulation  Simulation.
	*
	* @exception  NullPointerException
	*     (unchecked exception) Thrown if <TT>simulation</TT> is null.
	*/
	public Element
		(Simulation simulation)
		{
		if (simulation == null)
			throw new NullPointerException
				("Element(): simulation is null");
		this.simulation = simulation;
		// Registering here means finish() is called on every element once Simulation.run() has no
		// events left. Subclass fields are assigned only after this returns.
		simulation.add (this);
		}

// Exported operations.

	/**
	* Perform any necessary end-of-simulation actions for this element.
	* <I>Note:</I> The <TT>finish()</TT> method is intended for use by the
	* discrete event simulation framework; it normally should not be called
	* directly.
	*
	* @param  time  Simulation time when the simulation ended.
	*/
	protected abstract void finish
		(double time);

	}
