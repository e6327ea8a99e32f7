package edu.rit.crypto.blockcipher;

/**
 * Abstract base class for block-oriented symmetric-key encryption algorithms.
 */
public abstract class BlockCipher
	{

// Hidden data members.

	// The block length in bytes.
	private int myBlockLength;

	// The key length in bytes.
	private int myKeyLength;

// Hidden constructors.

	/**
	 * Construct a new block cipher object.
	 *
	 * @param  theKey          Key.
	 * @param  theBlockLength  Block length in bytes.
	 * @param  theKeyLength    Key length in bytes.
	 *
	 * @exception  IllegalArgumentException
	 *     (unchecked exception) Thrown if <TT>theBlockLength</TT> is less
	 *     than or equal to 0.
	 * @exception  IllegalArgumentException
	 *     (unchecked exception) Thrown if <TT>theKeyLength</TT> is less
	 *     than or equal to 0.
	 * @exception  IllegalArgumentException
	 *     (unchecked exception) Thrown if the length of <TT>theKey</TT> is
	 *     not equal to <TT>theKeyLength</TT>.
	 */
	public BlockCipher
		(byte[] theKey,
		 int theBlockLength,
		 int theKeyLength)
		{
		if (theBlockLength <= 0)
			{
			throw new IllegalArgumentException
				("BlockCipher(): theBlockLength = " + theBlockLength +
				 " illegal");
			}
		if (theKeyLength <= 0)
			{
			throw new IllegalArgumentException
				("BlockCipher(): theKeyLength = " + theKeyLength +
				 " illegal");
			}
		if (theKey.length != theKeyLength)
			{
			throw new IllegalArgumentException
				("BlockCipher(): theKey.length = " + theKey.length +
				 " illegal");
			}
		myBlockLength = theBlockLength;
		myKeyLength = theKeyLength;
		}

// Exported operations.

	/**
	 * Get this block cipher's block length.
	 *
	 * @return  Block length in bytes.
	 */
	public int getBlockLength()
		{
		return myBlockLength;
		}

	/**
	 * Get the length of this block cipher's key.
	 *
	 * @return  Key length in bytes.
	 */
	public int getKeyLength()
		{
		return myKeyLength;
		}

	/**
	 * Set this block cipher's key.
	 *
	 * @param  theKey  Key.
	 */
	public abstract void setKey
		(byte[] theKey);

	/**
	 * Encrypt the given block in place, starting at index 0.
	 *
	 * @param  theBlock  Array of <TT>byte</TT>s containing the plaintext
	 *                   block on input and the ciphertext block on output.
	 */
	public void encrypt
		(byte[] theBlock)
		{
		encrypt (theBlock, 0);
		}

	/**
	 * Encrypt the given block in place.
	 *
	 * @param  theBlock        Array of <TT>byte</TT>s containing the plaintext
	 *                         block on input and the ciphertext block on
	 *                         output.
	 * @param  theBlockOffset  Offset of the block inside <TT>theBlock</TT>.
	 */
	public abstract void encrypt
		(byte[] theBlock,
		 int theBlockOffset);

	/**
	 * Erase this block cipher. The erased block cipher is in an invalid state
	 * and cannot be used again.
	 */
	public abstract void erase();

	}
