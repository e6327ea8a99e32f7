/*
 * Exercises the grade file tools in a temporary folder: Encrypt and Decrypt rewrite a grade file
 * in place using a key file, and the viewer decrypts it for display. The tests round-trip a file,
 * and expect authentication to fail for a wrong key, an altered byte or a context ID mismatch.
 * They also expect foreign serialized objects and short key files to be refused, and check which
 * typed keys the viewer accepts.
 */
package edu.rit.crypto.gradefile;

import edu.rit.crypto.AuthenticationException;
import edu.rit.crypto.StringContextId;
import edu.rit.crypto.ViewerDriver;
import edu.rit.crypto.WrappedObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class GradeFileTest
	{

	private static final byte[] KEY =
		{(byte) 0x01, (byte) 0x23, (byte) 0x45, (byte) 0x67,
		 (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private byte[] plaintext;
	private String gradeFile;
	private String keyFile;

	@Before
	public void makeFiles()
		throws Exception
		{
		StringBuilder grades = new StringBuilder();
		// One hundred lines such as "student7\t53"; the grades run from 50 to 99 because i/2 is
		// integer division.
		for (int i = 0; i < 100; ++ i)
			{
			grades.append ("student" + i + "\t" + (50 + i/2) + "\n");
			}
		plaintext = grades.toString().getBytes();
		gradeFile = write ("grades", plaintext);
		keyFile = write ("key", KEY);
		}

	/**
	 * Writes the bytes into the temporary folder under the given name, replacing any file of that
	 * name, and returns its path; write("grades", ...) therefore replaces the grade file that each
	 * test uses.
	 */
	private String write
		(String theName,
		 byte[] theBytes)
		throws Exception
		{
		File file = new File (folder.getRoot(), theName);
		Files.write (file.toPath(), theBytes);
		return file.getPath();
		}

	private byte[] read
		(String theName)
		throws Exception
		{
		return Files.readAllBytes (new File (theName).toPath());
		}

	@Test
	public void encryptThenDecryptRestoresTheFile()
		throws Exception
		{
		Encrypt.main (new String[] {gradeFile, keyFile});
		// Encrypt works in place, so the grade file itself must no longer hold any readable
		// student name.
		assertFalse (new String (read (gradeFile))
			.contains ("student"));
		Decrypt.main (new String[] {gradeFile, keyFile});
		assertArrayEquals (plaintext, read (gradeFile));
		}

	@Test
	public void wrongKeyAlteredFileAndOtherContextFailAuthentication()
		throws Exception
		{
		Encrypt.main (new String[] {gradeFile, keyFile});
		byte[] encrypted = read (gradeFile);
		byte[] wrongKey = KEY.clone();
		// Flipping the lowest bit of the last key byte gives a key one bit away from the right
		// one.
		wrongKey[7] ^= 1;
		String wrongKeyFile = write ("wrongkey", wrongKey);
		assertThrows (AuthenticationException.class, () ->
			Decrypt.main (new String[] {gradeFile, wrongKeyFile}));

		// The ciphertext array takes up the end of the file, before the nonce.
		encrypted[encrypted.length - 100] ^= 1;
		write ("grades", encrypted);
		assertThrows (AuthenticationException.class, () ->
			Decrypt.main (new String[] {gradeFile, keyFile}));

		// Wrapping and unwrapping directly, with two contexts that share the key but not the ID,
		// tests the ID check apart from the file format.
		WrappedObject wrapped = new GradeFileContext01
			(new StringContextId ("one"), KEY) .wrap (plaintext);
		AuthenticationException exc = assertThrows
			(AuthenticationException.class, () ->
				new GradeFileContext01 (new StringContextId ("two"), KEY)
					.unwrap (wrapped));
		assertTrue (exc.getMessage().contains ("Context ID mismatch"));
		}

	@Test
	public void fileHoldingAnotherKindOfObjectIsNotDeserialized()
		throws Exception
		{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream (bytes);
		out.writeObject (new ArrayList<String> (List.of ("student0")));
		out.close();
		write ("grades", bytes.toByteArray());
		// The grade file now holds a serialized ArrayList, and Decrypt is expected to reject its
		// class while deserializing instead of building the list.
		assertThrows (InvalidClassException.class, () ->
			Decrypt.main (new String[] {gradeFile, keyFile}));
		assertTrue (ViewerDriver.view (() -> View.main (new String[] {gradeFile}), "")
			.startsWith ("Cannot read grade file"));
		}

	@Test
	public void keyFileOfOtherThanEightBytesIsRefused()
		throws Exception
		{
		String shortKeyFile = write ("shortkey", new byte [7]);
		assertThrows (IllegalArgumentException.class, () ->
			Encrypt.main (new String[] {gradeFile, shortKeyFile}));
		// The grade file is unchanged, so the key length must be checked before anything is
		// written to it.
		assertArrayEquals (plaintext, read (gradeFile));
		}

	@Test
	public void viewerShowsThePlaintextWithTheRightKeyOnly()
		throws Exception
		{
		Encrypt.main (new String[] {gradeFile, keyFile});
		Runnable main = () -> View.main (new String[] {gradeFile});
		// An uppercase key is expected to work as well.
		assertEquals (new String (plaintext),
			ViewerDriver.view (main, "0123456789ABCDEF"));
		assertTrue (ViewerDriver.view (main, "0123456789abcdee")
			.startsWith ("Cannot decrypt"));
		assertEquals ("Invalid key",
			ViewerDriver.view (main, "x123456789abcdef"));
		}

	}
