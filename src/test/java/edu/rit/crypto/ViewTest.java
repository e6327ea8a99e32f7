/*
 * Checks the message viewer end to end. A test builds an encrypted message file with the one-time
 * pad stream, then drives the viewer's key dialog with several keys and compares the text its
 * window shows.
 */
package edu.rit.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ViewTest
	{

	private static final String TEXT = "Meet me at noon.\nBring the map.\n";

	private static final byte[] KEY =
		{(byte) 0x01, (byte) 0x23, (byte) 0x45, (byte) 0x67,
		 (byte) 0x89, (byte) 0xab, (byte) 0xcd, (byte) 0xef};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String view
		(String theFileName,
		 String theKey)
		throws Exception
		{
		return ViewerDriver.view
			(() -> View.main (new String[] {theFileName}), theKey);
		}

	@Test
	public void viewerDecryptsWithTheRightKeyAndReportsTheRest()
		throws Exception
		{
		// A message file is the plaintext and its MD5 hash, through the pad.
		File file = folder.newFile ("message");
		byte[] plaintext = TEXT.getBytes (StandardCharsets.UTF_8);
		OneTimePadOutputStream otp = new OneTimePadOutputStream
			(new FileOutputStream (file), KEY);
		otp.write (plaintext);
		// The MD5 digest goes through the same pad stream right after the plaintext, so the pad
		// keeps running across both writes.
		otp.write (MessageDigest.getInstance ("MD5").digest (plaintext));
		otp.close();
		String name = file.getPath();

		assertEquals (TEXT, view (name, "0123456789abcdef"));
		// This key differs from the right one only in its last hex digit, so the viewer is
		// expected to fail the hash check instead of showing the text.
		assertTrue (view (name, "0123456789abcdee")
			.startsWith ("Incorrect hash value"));
		// The letter g is not a hex digit, so the key itself is rejected.
		assertEquals ("Invalid key", view (name, "0123456789abcdeg"));
		assertTrue (view (name + ".missing", "")
			.startsWith ("Cannot read message file"));
		}

	}
