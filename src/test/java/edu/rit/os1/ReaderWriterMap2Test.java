/*
 * Checks the map operations of ReaderWriterMap2 and how long its iterator holds the read lock,
 * using writer threads to detect the lock. A writer that is still alive after a short join is
 * taken to be blocked by the read lock, and one that finishes shows the lock was free. JUnit
 * builds a new instance for each test, so each test starts with an empty map.
 */
package edu.rit.os1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReaderWriterMap2Test
{

	private ReaderWriterMap2<String,Integer> map =
		new ReaderWriterMap2<String,Integer> (new HashMap<String,Integer>());

	/**
	 * Starts a thread that puts a key into the map.
	 */
	private Thread writer (String theKey)
	{
		Thread thread = new Thread (() ->
		{
			try
			{
				map.put (theKey, 0);
			}
			catch (InterruptedException exc)
			{
				throw new AssertionError (exc);
			}
		});
		thread.start();
		return thread;
	}

	@Test
	public void operations()
		throws InterruptedException
	{
		assertTrue (map.isEmpty());
		assertNull (map.put ("a", 1));
		assertEquals (Integer.valueOf (1), map.put ("a", 2));
		assertEquals (Integer.valueOf (2), map.putIfNotPresent ("a", 3));
		// Unlike Map.putIfAbsent, putIfNotPresent returns the new value when the key is absent,
		// and returns the existing value, leaving it unchanged, when the key is present.
		assertEquals (Integer.valueOf (4), map.putIfNotPresent ("b", 4));
		assertEquals (2, map.size());
		assertTrue (map.containsKey ("b"));
		assertTrue (map.containsValue (2));
		assertEquals (Integer.valueOf (4), map.get ("b"));
		assertEquals (Integer.valueOf (2), map.remove ("a"));
		assertFalse (map.containsKey ("a"));
		map.clear();
		assertTrue (map.isEmpty());
	}

	@Test
	public void iteratorHoldsTheReadLockUntilItsLastEntry()
		throws InterruptedException
	{
		Iterator<Entry<String,Integer>> iterator = map.iterator();
		assertFalse (iterator.hasNext());
		Thread writer = writer ("a");
		// An empty map's iterator must not keep the lock once hasNext is false, or this writer
		// could never finish.
		writer.join (5000);
		assertFalse (writer.isAlive());

		map.put ("b", 0);
		iterator = map.iterator();
		iterator.next();
		writer = writer ("c");
		// 300 ms is only a heuristic: a writer still alive after that long is taken as blocked,
		// because the iterator has one of its two entries left to return.
		writer.join (300);
		assertTrue (writer.isAlive());
		iterator.next();
		writer.join (5000);
		assertFalse (writer.isAlive());
		assertEquals (3, map.size());
	}

}
