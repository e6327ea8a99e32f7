/*
 * Runs the thread demo programs through MainOutput and checks what they print. The locked UpDown
 * variants must bring the counter back to 0 after 200000 operations, while UpDown1 need only print
 * a single integer, possibly negative.
 */
package edu.rit.os1;

import edu.rit.MainOutput;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThreadsTest
{

	@Test
	public void upDownCountersWithLockingEndAtZero()
		throws Throwable
	{
		MainOutput.Main[] locked = {UpDown2::main, UpDown3::main, UpDown4::main, UpDown5::main};
		for (MainOutput.Main upDown : locked)
		{
			assertEquals ("0\n", MainOutput.run (upDown, 1, "200000"));
		}
		assertTrue (MainOutput.run (UpDown1::main, 1, "200000").matches ("-?\\d+\n"));
	}

	@Test
	public void horsesAllArriveBeforeTheStartAndAllFinishAfterIt()
		throws Throwable
	{
		String output = MainOutput.run (Tweakness::main, 7, "Ace", "Bolt");
		// Expects seven lines: two gate arrivals, the start, then a start and a finish for each
		// horse in any order, which is why those lines are checked with contains rather than by
		// position.
		List<String> lines = List.of (output.split ("\n"));
		assertEquals (output, 7, lines.size());
		assertTrue (output, lines.get (0).endsWith ("arrives at the gate!"));
		assertTrue (output, lines.get (1).endsWith ("arrives at the gate!"));
		assertEquals ("AND THEY'RE OFF!", lines.get (2));
		for (String horse : new String[] {"Number 1, Ace", "Number 2, Bolt"})
		{
			assertTrue (output, lines.contains (horse + ", arrives at the gate!"));
			assertTrue (output, lines.contains (horse + ", thunders out of the gate!"));
			assertTrue (output, lines.contains (horse + ", hurtles across the finish line!"));
		}
	}

}
