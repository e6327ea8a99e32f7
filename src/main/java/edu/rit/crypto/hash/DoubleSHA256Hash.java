package edu.rit.crypto.hash;

import edu.rit.crypto.TooMuchDataException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class DoubleSHA256Hash computes SHA-256 of SHA-256 of the data written to
 * it. The data are written piece by piece, then {@link #hash(byte[]) hash()}
 * gives the 32-byte hash and starts afresh.
 */
public class DoubleSHA256Hash
	{

// Hidden data members.

	// The JDK's SHA-256 message digest.
	private MessageDigest myDigest;

// Exported constructors.

	/**
	 * Construct a new double SHA-256 hash.
	 */
	public DoubleSHA256Hash()
		{
		try
			{
			myDigest = MessageDigest.getInstance ("SHA-256");
			}
		catch (NoSuchAlgorithmException exc)
			{
			throw new IllegalStateException
				("DoubleSHA256Hash(): SHA-256 unavailable", exc);
			}
		}

// Exported operations.

	/**
	 * Write the given string, as UTF-8 bytes, into this hash.
	 *
	 * @param  theString  String.
	 *
	 * @exception  TooMuchDataException
	 *     Thrown if more data was written than SHA-256 can hash.
	 */
	public void writeString
		(String theString)
		throws TooMuchDataException
		{
		writeByteArray (theString.getBytes (StandardCharsets.UTF_8));
		}

	/**
	 * Write the given byte array into this hash.
	 *
	 * @param  theByteArray  Byte array.
	 *
	 * @exception  TooMuchDataException
	 *     Thrown if more data was written than SHA-256 can hash.
	 */
	public void writeByteArray
		(byte[] theByteArray)
		throws TooMuchDataException
		{
		myDigest.update (theByteArray);
		}

	/**
	 * Compute the hash of the data written since the last hash, and start
	 * afresh.
	 *
	 * @param  theHash  Array of 32 bytes in which to store the hash.
	 */
	public void hash
		(byte[] theHash)
		{
		byte[] firstHash = myDigest.digest();
		byte[] secondHash = myDigest.digest (firstHash);
		System.arraycopy (secondHash, 0, theHash, 0, 32);
		}

	}
