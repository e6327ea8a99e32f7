package edu.rit.crypto.gradefile;

import edu.rit.crypto.AuthenticationException;
import edu.rit.crypto.Context;
import edu.rit.crypto.ContextId;
import edu.rit.crypto.NotEnoughDataException;
import edu.rit.crypto.TooMuchDataException;
import edu.rit.crypto.WrappedObject;
import edu.rit.crypto.blockcipher.AES256Cipher;
import edu.rit.crypto.hash.DoubleSHA256Hash;
import edu.rit.crypto.mac.MacOutputStream;
import edu.rit.crypto.mac.SHA256HashMac;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

/**
 * Class GradeFileContext01 provides the AES-256 encrypted grade file format.
 * Each encrypted grade file is created with an 8-byte master key.
 * Cryptographic keys for the encryption cipher and the authentication MAC are
 * separately derived from the master key.
 */
public class GradeFileContext01
	extends Context
	{	
// Hidden data members.

	// Encryption block cipher.
	private AES256Cipher myCipher;

	// Authentication hash MAC.
	private SHA256HashMac myMac;
	
	private static final String myVersion =
		"edu.rit.crypto.gradefile.GradeFileContext01 18-Aug-2009";

// The wrapped object for this context class.

	private static class GradeFileWrappedObject
		extends WrappedObject
		{
		static final long serialVersionUID = -8615464799212002476L;
	
		private byte[] myNonce;
		private byte[] myCiphertext;
	
		public GradeFileWrappedObject
			(ContextId theContextId,
			 byte[] theNonce,
			 byte[] theCiphertext)
			{
			super (theContextId);
			myNonce = theNonce;
			myCiphertext = theCiphertext;
			}
		}

// Hidden data members.
		
	// Buffer to preserve space for a MAC in the ciphertext.
	private static final byte[] MAC_SPACE = new byte[32];
		
// Exported constructors.

	/**
	 * Construct a new GradeFileContext01 cryptographic context.
	 *
	 * @param  theId         Cryptographic context ID.
	 * @param  theMasterKey  Master key, an 8-byte array.
	 *
	 * @exception  IllegalArgumentException
	 *     (unchecked exception) Thrown if <TT>theMasterKey</TT> is not an
	 *     8-byte array.
	 */
	public GradeFileContext01
		(ContextId theId,
		 byte[] theMasterKey)
		{
		super (theId);
		if (theMasterKey.length != 8)
			{
			throw new IllegalArgumentException
				("GradeFileContext01(): theMasterKey is not 8 bytes");
			}
		try
			{
			DoubleSHA256Hash hash = new DoubleSHA256Hash();
			byte[] derivedKey = new byte [32];

			// Derive encryption cipher's key.
			hash.writeString ("Encryption Key");
			hash.writeByteArray (theMasterKey);
			hash.hash (derivedKey);
			myCipher = new AES256Cipher (derivedKey);
			
			// Derive authentication MAC's key.
			hash.writeString ("Authentication Key");
			hash.writeByteArray (theMasterKey);
			hash.hash (derivedKey);
			myMac = new SHA256HashMac (derivedKey);
			}
		catch (TooMuchDataException exc)
			{
			throw new IllegalStateException
				("GradeFileContext01(): Shouldn't happen", exc);
			}
		}

// Exported operations.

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
	public WrappedObject wrap
		(Object theObject)
		throws IOException
		{
		if (myCipher == null || myMac == null)
			{
			throw new IllegalStateException
				("GradeFileContext01.wrap(): Context is destroyed");
			}

		// Serialize the object into a byte array.
		ByteArrayOutputStream serializedArrayStream = 
			new ByteArrayOutputStream();
		ObjectOutputStream serializedStream = new ObjectOutputStream
			(serializedArrayStream);
		serializedStream.writeObject (theObject);
		serializedStream.close();
		
		// The plaintext is the serialized object.
		int dataLength = serializedArrayStream.size();
		
		// Append space for the MAC.
		serializedArrayStream.write (MAC_SPACE);
		byte[] dataArray = serializedArrayStream.toByteArray();
		serializedArrayStream = null;
		serializedStream = null;

		// Compute the MAC over the version, context ID, nonce and plaintext.
		byte[] nonce = SecureRandom.getSeed (8);
		computeMac (getId(), nonce, dataArray, dataLength, dataArray,
			dataLength);

		// Encrypt the plaintext and MAC.
		encrypt (nonce, dataArray);

		// Return the encrypted object.
		return new GradeFileWrappedObject (getId(), nonce, dataArray);
		}

	/**
	 * Decrypt the given encrypted object.
	 *
	 * @param  theWrappedObject  Encrypted object.
	 *
	 * @exception  IOException
	 *     Thrown if an I/O error occurred.
	 * @exception  ClassNotFoundException
	 *     Thrown if the encrypted object's class could not be found.
	 * @exception  NotEnoughDataException
	 *     Thrown if <TT>theWrappedObject</TT> does not contain a complete
	 *     encrypted object.
	 * @exception  AuthenticationException
	 *     Thrown if the decrypted object's contents could not be
	 *     authenticated, or the context IDs do not match.
	 */
	public Object unwrap
		(WrappedObject theWrappedObject)
		throws IOException, ClassNotFoundException
		{
		if (myCipher == null || myMac == null)
			{
			throw new IllegalStateException
				("GradeFileContext01.unwrap(): Context is destroyed");
			}
		
		// Extract values from theWrappedObject.
		GradeFileWrappedObject gradeFileWrappedObject =
			(GradeFileWrappedObject) theWrappedObject;
		ContextId contextId = gradeFileWrappedObject.getId();
		byte[] nonce = gradeFileWrappedObject.myNonce;
		byte[] dataArray = gradeFileWrappedObject.myCiphertext;

		// The dataArray contains the ciphertext and MAC.
		int dataLength = dataArray.length - 32;
		if (dataLength < 0)
			{
			throw new NotEnoughDataException
				("GradeFileContext01.unwrap(): " +
				 "Not enough ciphertext for a MAC");
			}
		gradeFileWrappedObject.myNonce = null;
		gradeFileWrappedObject.myCiphertext = null;

		// Decrypt the ciphertext.
		encrypt (nonce, dataArray);

		// Verify the MAC over the version, context ID, nonce and plaintext.
		byte[] mac = new byte [32];
		computeMac (contextId, nonce, dataArray, dataLength, mac, 0);
		if (! verifyMac (dataArray, dataLength, mac, 0))
			{
			throw new AuthenticationException
				("GradeFileContext01.unwrap(): Authentication failed");
			}

		// The context IDs must match.
		if (! getId().equals (contextId))
			{
			throw new AuthenticationException
				("GradeFileContext01.unwrap(): Context ID mismatch");
			}

		// The plaintext is the serialized object.
		ByteArrayInputStream serializedArrayStream =
			new ByteArrayInputStream (dataArray, 0, dataLength);
		ObjectInputStream serializedStream = 
			new ObjectInputStream (serializedArrayStream);

		// Return the deserialized object.
		return serializedStream.readObject();
		}

// Hidden operations.
		
	/**
	 * Compute the MAC over the version, context ID, nonce, and plaintext.
	 */
	private void computeMac
		(ContextId theContextId,
		 byte[] theNonce,
		 byte[] theDataArray,
		 int theDataLength,
		 byte[] theMac,
		 int theMacOffset)
		throws IOException
		{
		myMac.reset();
		MacOutputStream macStream = new MacOutputStream (myMac);
		ObjectOutputStream macDataStream = new ObjectOutputStream (macStream);
		macDataStream.writeObject (myVersion);
		macDataStream.writeObject (theContextId);
		macDataStream.write (theNonce);
		macDataStream.write (theDataArray, 0, theDataLength);
		macDataStream.close();
		myMac.mac (theMac, theMacOffset);
		}
		
	/**
	 * Compare the 32-byte MAC stored in the data array with the computed MAC.
	 */
	private static boolean verifyMac
		(byte[] theDataArray,
		 int theDataOffset,
		 byte[] theMac,
		 int theMacOffset)
		{
		for (int i = 0; i < 32; ++ i)
			{
			if (theDataArray[i + theDataOffset] != theMac[i + theMacOffset])
				{
				return false;
				}
			}
		return true;
		}
		
	/**
	 * Encrypt or decrypt the data array in place (counter mode: the nonce
	 * and a block counter are encrypted to form the key stream).
	 */
	private void encrypt
		(byte[] theNonce,
		 byte[] theDataArray)
		{
		int i = 0;
		int n = theDataArray.length;
		long blockNumber = 0;
		byte[] keyStream = new byte [16];
		System.arraycopy (theNonce, 0, keyStream, 0, 8);
		int j = 16;
		while (i < n)
			{
			if (j == 16)
				{
				blockNumber += 1;
				writeLong (keyStream, 8, blockNumber);
				myCipher.encrypt (keyStream);
				j = 0;
				}
			theDataArray[i++] ^= keyStream[j++];
			}
		}
		
	/**
	 * Write the given <I>value</I> as 8 bytes into the given <I>buffer</I> at
	 * the given <I>offset</I>. The most significant byte goes in
	 * <TT>buffer[offset]</TT>.
	 * 
	 * @param  buffer  Buffer.
	 * @param  offset   Index in the buffer.
	 * @param  value    Value.
	 */
	private static void writeLong
		(byte[] buffer,
		 int offset,
		 long value)
		{	
		buffer[offset+0] = (byte) (value >> 56);
		buffer[offset+1] = (byte) (value >> 48);
		buffer[offset+2] = (byte) (value >> 40);
		buffer[offset+3] = (byte) (value >> 32);
		buffer[offset+4] = (byte) (value >> 24);
		buffer[offset+5] = (byte) (value >> 16);
		buffer[offset+6] = (byte) (value >>  8);
		buffer[offset+7] = (byte)  value;
		}

	/**
	 * Erase this context's cipher and MAC. The erased context is in an
	 * invalid state and cannot be used again.
	 */
	protected void subclassDestroy()
		{
		myCipher.erase();
		myMac.erase();
		myCipher = null;
		myMac = null;
		}

	}
