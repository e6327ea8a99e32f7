package edu.rit.crypto.gradefile;

import edu.rit.crypto.Context;
import edu.rit.crypto.ContextId;
import edu.rit.crypto.StringContextId;
import edu.rit.crypto.WrappedObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

/**
 * Class Decrypt provides a command to decrypt a grade file.
 * <P>
 * Usage:
 * <P>
 * <PRE>java edu.rit.crypto.gradefile.Decrypt <I>gradefilename</I> <I>keyfilename</I></PRE>
 * <P>
 * where <I>gradefilename</I> is the name of the encrypted grade file to
 * decrypt, and <I>keyfilename</I> is the name of the file containing the
 * decryption key. The grade file is overwritten in place.
 *
 * @see  Encrypt
 * @see  View
 */
class Decrypt
	{
	private Decrypt()
		{
		}

	public static void main
		(String[] theArgs)
		throws Exception
		{
		// Parse command line arguments.
		if (theArgs.length != 2) usage();
		String gradeFileName = theArgs[0];
		String keyFileName = theArgs[1];

		// Read in encrypted grade file.
		ObjectInputStream gradeFileStream = new ObjectInputStream
			(new BufferedInputStream
				(new FileInputStream (gradeFileName)));
		gradeFileStream.setObjectInputFilter
			(ObjectInputFilter.Config.createFilter ("edu.rit.crypto.**;!*"));
		WrappedObject gradeFile = (WrappedObject) gradeFileStream.readObject();
		gradeFileStream.close();

		// Read in key file.
		BufferedInputStream keyFileStream = new BufferedInputStream
			(new FileInputStream (keyFileName));
		ByteArrayOutputStream keyArrayStream = new ByteArrayOutputStream();
		for (;;)
			{
			int b = keyFileStream.read();
			if (b == -1) break;
			keyArrayStream.write (b);
			}
		keyFileStream.close();
		byte[] key = keyArrayStream.toByteArray();

		// Construct a cryptographic context whose class is given by the
		// context ID stored in the encrypted grade file; it must extend Context.
		StringContextId gradeFileId = (StringContextId) gradeFile.getId();
		Context context = Class.forName
			(gradeFileId.toString(), false, Decrypt.class.getClassLoader())
			.asSubclass (Context.class)
			.getConstructor (new Class[] {ContextId.class, byte[].class})
			.newInstance (new Object[] {gradeFileId, key});
		wipe (key);

		// Decrypt the encrypted grade file.
		byte[] gradeFileAsBytes = (byte[]) context.unwrap (gradeFile);
		context.destroy();

		// Write the decrypted grade file.
		BufferedOutputStream decryptedStream = new BufferedOutputStream
			(new FileOutputStream (gradeFileName));
		decryptedStream.write (gradeFileAsBytes);
		decryptedStream.close();
		}

	private static void usage()
		{
		System.err.println
			("Usage: java edu.rit.crypto.gradefile.Decrypt <gradefilename> <keyfilename>");
		System.exit (1);
		}

	private static void wipe
		(byte[] theByteArray)
		{
		int n = theByteArray == null ? 0 : theByteArray.length;
		for (int i = 0; i < n; ++ i)
			{
			theByteArray[i] = 0;
			}
		}

	}
