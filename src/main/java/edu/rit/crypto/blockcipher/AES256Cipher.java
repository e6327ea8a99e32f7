package edu.rit.crypto.blockcipher;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class AES256Cipher provides the AES block cipher with a 16-byte block and a
 * 32-byte (256-bit) key. The block is encrypted by the JDK's AES.
 */
public class AES256Cipher
	extends BlockCipher
	{

// Hidden data members.

	// The JDK's AES cipher, encrypting one block at a time. It holds its own
	// copy of the key.
	private Cipher myCipher;

// Exported constructors.

	/**
	 * Construct a new AES-256 block cipher.
	 *
	 * @param  theKey  Key, a 32-byte array.
	 *
	 * @exception  IllegalArgumentException
	 *     (unchecked exception) Thrown if the length of <TT>theKey</TT> is
	 *     not 32.
	 */
	public AES256Cipher
		(byte[] theKey)
		{
		super (theKey, 16, 32);
		setKey (theKey);
		}

// Exported operations.

	/**
	 * Set this block cipher's key.
	 *
	 * @param  theKey  Key, a 32-byte array.
	 */
	public void setKey
		(byte[] theKey)
		{
		try
			{
			myCipher = Cipher.getInstance ("AES/ECB/NoPadding");
			myCipher.init (Cipher.ENCRYPT_MODE, new SecretKeySpec (theKey, "AES"));
			}
		catch (GeneralSecurityException exc)
			{
			throw new IllegalStateException
				("AES256Cipher.setKey(): AES unavailable", exc);
			}
		}

	/**
	 * Encrypt the given block in place.
	 *
	 * @param  theBlock        Array of <TT>byte</TT>s containing the plaintext
	 *                         block on input and the ciphertext block on
	 *                         output.
	 * @param  theBlockOffset  Offset of the block inside <TT>theBlock</TT>.
	 */
	public void encrypt
		(byte[] theBlock,
		 int theBlockOffset)
		{
		try
			{
			myCipher.doFinal
				(theBlock, theBlockOffset, 16, theBlock, theBlockOffset);
			}
		catch (GeneralSecurityException exc)
			{
			throw new IllegalStateException
				("AES256Cipher.encrypt(): Shouldn't happen", exc);
			}
		}

	/**
	 * Erase this block cipher. The erased block cipher is in an invalid state
	 * and cannot be used again.
	 */
	public void erase()
		{
		myCipher = null;
		}

	}
