package edu.rit.crypto.mac;

import java.io.OutputStream;

/**
 * Class MacOutputStream is an output stream whose bytes go into a {@linkplain
 * SHA256HashMac}.
 */
public class MacOutputStream
	extends OutputStream
	{

// Hidden data members.

	// The MAC.
	private SHA256HashMac myMac;

// Exported constructors.

	/**
	 * Construct a new MAC output stream.
	 *
	 * @param  theMac  MAC into which the bytes go.
	 */
	public MacOutputStream
		(SHA256HashMac theMac)
		{
		myMac = theMac;
		}

// Exported operations.

	/**
	 * Write the given byte into the MAC.
	 *
	 * @param  b  Byte, in the least significant 8 bits.
	 */
	public void write
		(int b)
		{
		myMac.update (new byte[] {(byte) b}, 0, 1);
		}

	/**
	 * Write the given bytes into the MAC.
	 *
	 * @param  b    Byte array.
	 * @param  off  Index of the first byte.
	 * @param  len  Number of bytes.
	 */
	public void write
		(byte[] b,
		 int off,
		 int len)
		{
		myMac.update (b, off, len);
		}

	}
