package edu.rit.crypto;

import java.io.Serializable;

/**
 * Class WrappedObject is the abstract base class for an object encrypted by a
 * cryptographic {@linkplain Context}. It holds the ID of the context that
 * wrapped it; the subclass holds the encrypted contents.
 */
public abstract class WrappedObject
	implements Serializable
	{

// Hidden data members.

	static final long serialVersionUID = 1L;

	// The ID of the context that wrapped this object.
	private ContextId myId;

// Exported constructors.

	/**
	 * Construct a new wrapped object.
	 *
	 * @param  theId  ID of the context that wrapped this object.
	 */
	public WrappedObject
		(ContextId theId)
		{
		myId = theId;
		}

// Exported operations.

	/**
	 * Get the ID of the context that wrapped this object.
	 *
	 * @return  Cryptographic context ID.
	 */
	public ContextId getId()
		{
		return myId;
		}

	}
