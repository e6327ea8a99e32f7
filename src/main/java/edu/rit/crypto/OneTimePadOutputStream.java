package edu.rit.crypto;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Class OneTimePadOutputStream is a filter output stream that XORs each byte
 * written with the next byte of a pad. The pad is generated from an 8-byte key
 * by a pseudorandom generator seeded with the key, so the same key gives the
 * same pad, and writing through this stream both encrypts and decrypts.
 */
public class OneTimePadOutputStream
	extends FilterOutputStream
	{

// Hidden data members.

	// Pseudorandom generator producing the pad, seeded with the key alone.
	private SecureRandom myPad;

	// Buffer for the next pad byte.
	private byte[] myPadByte = new byte [1];

// Exported constructors.

	/**
	 * Construct a new one-time pad output stream.
	 *
	 * @param  theStream  Underlying output stream.
	 * @param  theKey     Key, an 8-byte array.
	 *
	 * @exception  NoSuchAlgorithmException
	 *     Thrown if the pseudorandom generator is unavailable.
	 */
	public OneTimePadOutputStream
		(OutputStream theStream,
		 byte[] theKey)
		throws NoSuchAlgorithmException
		{
		super (theStream);
		// SHA1PRNG seeded before its first use is seeded with the key alone, so
		// it produces the same sequence for the same key.
		myPad = SecureRandom.getInstance ("SHA1PRNG");
		myPad.setSeed (theKey);
		}

// Exported operations.

	/**
	 * Write the given byte, XORed with the next pad byte.
	 *
	 * @param  b  Byte, in the least significant 8 bits.
	 *
	 * @exception  IOException
	 *     Thrown if an I/O error occurred.
	 */
	public void write
		(int b)
		throws IOException
		{
		myPad.nextBytes (myPadByte);
		out.write (b ^ myPadByte[0]);
		}

	}
