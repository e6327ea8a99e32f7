package edu.rit.crypto;

import java.io.IOException;

/**
 * Class Context is the abstract base class for a cryptographic context. A
 * context wraps (encrypts) an object into a {@linkplain WrappedObject} and
 * unwraps (decrypts) a wrapped object back into the object. Each context has a
 * {@linkplain ContextId}, which is stored in the objects it wraps.
 */
public abstract class Context
	{

// Hidden data members.

	// This context's ID.
	private ContextId myId;

// Exported constructors.

	/**
	 * Construct a new cryptographic context.
	 *
	 * @param  theId  Cryptographic context ID.
	 */
	public Context
		(ContextId theId)
		{
		myId = theId;
		}

// Exported operations.

	/**
	 * Get this context's ID.
	 *
	 * @return  Cryptographic context ID.
	 */
	public ContextId getId()
		{
		return myId;
		}

	/**
	 * Encrypt the given object.
	 *
	 * @param  theObject  Object.
	 *
	 * @return  Encrypted object.
	 *
	 * @exception  IOException
	 *     Thrown if an I/O error occurred.
	 */
	public abstract WrappedObject wrap
		(Object theObject)
		throws IOException;

	/**
	 * Decrypt the given encrypted object.
	 *
	 * @param  theWrappedObject  Encrypted object.
	 *
	 * @return  Object.
	 *
	 * @exception  IOException
	 *     Thrown if an I/O error occurred.
	 * @exception  ClassNotFoundException
	 *     Thrown if the encrypted object's class could not be found.
	 */
	public abstract Object unwrap
		(WrappedObject theWrappedObject)
		throws IOException, ClassNotFoundException;

	/**
	 * Destroy this context. The destroyed context is in an invalid state and
	 * cannot be used again.
	 */
	public void destroy()
		{
		subclassDestroy();
		}

// Hidden operations.

	/**
	 * Erase the subclass's keys and other secret state.
	 */
	protected abstract void subclassDestroy();

	}
