/*
 * Checks the URL counting programs against temporary files reached through file: URLs, along with
 * URLCounter's counting rules and UC6's failure on an unreadable URL. Each output line holds the
 * line, word and byte counts, separated by tabs, then the URL.
 */
package edu.rit.os1;

import edu.rit.MainOutput;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class URLCounterTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String url (String theText)
		throws Exception
	{
		// TemporaryFolder removes the file after the test, and toURI gives a file: URL that the
		// counters can open.
		File file = folder.newFile();
		Files.write (file.toPath(), theText.getBytes());
		return file.toURI().toString();
	}

	@Test
	public void everyCounterPrintsTheCountsOfEachURL()
		throws Throwable
	{
		String a = url ("one two\nthree\n");
		String b = url ("four\n\nfive six seven\n");
		String output = MainOutput.run (UC6::main, 4, a, b);
		// a has 2 lines, 3 words and 14 bytes, and b has 3, 4 and 21, so UC6's total line is 5, 7,
		// 35; the (?s) flag lets .* run across the earlier lines.
		assertTrue (output, output.matches ("(?s).*\n5\t7\t35\tTotal\n\\d+ msec\n"));

		MainOutput.Main[] counters = {UC1::main, UC2::main, UC3::main, UC4::main, UC5::main, UC6::main};
		for (MainOutput.Main counter : counters)
		{
			// The threads may print in either order.
			output = MainOutput.run (counter, 3, a, b);
			assertTrue (output, output.contains ("2\t3\t14\t" + a + "\n"));
			assertTrue (output, output.contains ("3\t4\t21\t" + b + "\n"));
		}
	}

	@Test
	public void countingRules()
		throws Exception
	{
		URLCounter counter = new URLCounter (url ("  alpha \t\tbeta\n gamma"));
		counter.count();
		// Only the single newline ends a line, so the unterminated " gamma" adds none; runs of
		// spaces and tabs separate words; all 21 characters, whitespace included, count as bytes.
		assertEquals (1, counter.getLineCount());
		assertEquals (3, counter.getWordCount());
		assertEquals (21, counter.getByteCount());

		counter = new URLCounter (url (""));
		counter.count();
		assertEquals (0, counter.getLineCount());
		assertEquals (0, counter.getWordCount());
		assertEquals (0, counter.getByteCount());
	}

	@Test
	public void unreadableURLEndsUC6()
		throws Throwable
	{
		String missing = new File (folder.getRoot(), "missing").toURI().toString();
		// The failure inside UC6 reaches the test as an ExecutionException from MainOutput.run.
		assertThrows (ExecutionException.class, () -> MainOutput.run (UC6::main, 0, missing));
	}

}
