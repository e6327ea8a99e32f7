package edu.rit.crypto;

/**
 * Class StringContextId provides a cryptographic context ID that holds a
 * string, such as the name of the context's class.
 */
public class StringContextId
	implements ContextId
	{

// Hidden data members.

	static final long serialVersionUID = 1L;

	// The ID string.
	private String myId;

// Exported constructors.

	/**
	 * Construct a new string context ID.
	 *
	 * @param  theId  ID string.
	 */
	public StringContextId
		(String theId)
		{
		myId = theId;
		}

// Exported operations.

	/**
	 * Determine if this context ID is equal to the given object.
	 *
	 * @param  theObject  Any object.
	 *
	 * @return  True if <TT>theObject</TT> is a StringContextId with the same
	 *          ID string, false otherwise.
	 */
	public boolean equals
		(Object theObject)
		{
		return
			theObject instanceof StringContextId &&
			myId.equals (((StringContextId) theObject).myId);
		}

	/**
	 * Returns a hash code for this context ID.
	 *
	 * @return  Hash code.
	 */
	public int hashCode()
		{
		return myId.hashCode();
		}

	/**
	 * Returns the ID string.
	 *
	 * @return  ID string.
	 */
	public String toString()
		{
		return myId;
		}

	}
