package edu.rit.crypto;

import java.io.Serializable;

/**
 * Interface ContextId specifies the ID of a cryptographic {@linkplain
 * Context}. The ID is stored in each {@linkplain WrappedObject}.
 */
public interface ContextId
	extends Serializable
	{
	}
