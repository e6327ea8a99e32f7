package edu.rit.crypto.mac;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class SHA256HashMac computes the HMAC-SHA-256 message authentication code,
 * with a 32-byte key, of the data written to it through a {@linkplain
 * MacOutputStream}.
 */
public class SHA256HashMac
	{

// Hidden data members.

	// The JDK's HMAC-SHA-256. It holds its own copy of the key.
	private Mac myMac;

// Exported constructors.

	/**
	 * Construct a new HMAC-SHA-256.
	 *
	 * @param  theKey  Key, a 32-byte array.
	 */
	public SHA256HashMac
		(byte[] theKey)
		{
		try
			{
			myMac = Mac.getInstance ("HmacSHA256");
			myMac.init (new SecretKeySpec (theKey, "HmacSHA256"));
			}
		catch (GeneralSecurityException exc)
			{
			throw new IllegalStateException
				("SHA256HashMac(): HMAC-SHA-256 unavailable", exc);
			}
		}

// Exported operations.

	/**
	 * Discard the data written so far.
	 */
	public void reset()
		{
		myMac.reset();
		}

	/**
	 * Write the given bytes into this MAC.
	 *
	 * @param  theBytes   Byte array.
	 * @param  theOffset  Index of the first byte.
	 * @param  theLength  Number of bytes.
	 */
	public void update
		(byte[] theBytes,
		 int theOffset,
		 int theLength)
		{
		myMac.update (theBytes, theOffset, theLength);
		}

	/**
	 * Compute the MAC of the data written since the last reset, and start
	 * afresh.
	 *
	 * @param  theMac        Array in which to store the 32-byte MAC.
	 * @param  theMacOffset  Index in <TT>theMac</TT> of the MAC's first byte.
	 */
	public void mac
		(byte[] theMac,
		 int theMacOffset)
		{
		try
			{
			myMac.doFinal (theMac, theMacOffset);
			}
		catch (GeneralSecurityException exc)
			{
			throw new IllegalStateException
				("SHA256HashMac.mac(): Shouldn't happen", exc);
			}
		}

	/**
	 * Erase this MAC. The erased MAC is in an invalid state and cannot be used
	 * again.
	 */
	public void erase()
		{
		myMac = null;
		}

	}
