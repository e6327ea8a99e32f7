package edu.rit.crypto.gradefile;

import edu.rit.crypto.Context;
import edu.rit.crypto.StringContextId;
import edu.rit.crypto.WrappedObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Class Encrypt provides a command to encrypt a grade file.
 * <P>
 * Usage:
 * <P>
 * <PRE>java edu.rit.crypto.gradefile.Encrypt <I>gradefilename</I> <I>keyfilename</I></PRE>
 * <P>
 * where <I>gradefilename</I> is the name of the plaintext grade file to
 * encrypt, and <I>keyfilename</I> is the name of the file containing the
 * encryption key. The grade file is overwritten in place.
 *
 * @see  Decrypt
 * @see  View
 */
class Encrypt
	{
	private Encrypt()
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

		// Read in grade file.
		BufferedInputStream plaintextStream = new BufferedInputStream
			(new FileInputStream (gradeFileName));
		ByteArrayOutputStream plaintextArrayStream = new ByteArrayOutputStream();
		for (;;)
			{
			int b = plaintextStream.read();
			if (b == -1) break;
			plaintextArrayStream.write (b);
			}
		plaintextStream.close();
		byte[] plaintext = plaintextArrayStream.toByteArray();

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

		// Construct the GradeFileContext01 cryptographic context.
		Context context = new GradeFileContext01
			(new StringContextId
				("edu.rit.crypto.gradefile.GradeFileContext01"),
			 key);
		wipe (key);

		// Encrypt the grade file.
		WrappedObject gradeFile = context.wrap (plaintext);
		context.destroy();

		// Write the encrypted grade file.
		ObjectOutputStream gradeFileStream = new ObjectOutputStream
			(new BufferedOutputStream
				(new FileOutputStream (gradeFileName)));
		gradeFileStream.writeObject (gradeFile);
		gradeFileStream.close();
		}

	private static void usage()
		{
		System.err.println
			("Usage: java edu.rit.crypto.gradefile.Encrypt <gradefilename> <keyfilename>");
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
