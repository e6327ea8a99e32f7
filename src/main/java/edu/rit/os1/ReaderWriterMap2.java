/*
 * Wraps a caller-supplied Map so that queries run under a shared read lock and changes run under
 * an exclusive write lock, both taken from one ReentrantReadWriteLock. Any number of threads may
 * query together, while put, putIfNotPresent, remove and clear each shut out all readers and
 * writers. iterator() takes the read lock and passes its release to the returned iterator, which
 * unlocks after the last entry is returned, or at once if the map is empty.
 */
package edu.rit.os1;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReaderWriterMap2<K,V>
{


	/**
	 * Shared by all callers; each method here touches it only while holding one of the two locks
	 * below.
	 */
	private Map<K,V> myMap;
	private Lock myReadLock;
	private Lock myWriteLock;


	public ReaderWriterMap2 (Map<K,V> theMap)
	{
		if (theMap == null)
		{
			throw new NullPointerException
				("ReaderWriterMap(): theMap is null");
		}
		myMap = theMap;
		// Both locks come from the same ReentrantReadWriteLock, so holding the write lock excludes
		// every read-lock holder and the reverse.
		ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
		myReadLock  = readWriteLock.readLock();
		myWriteLock = readWriteLock.writeLock();
	}


	public int size()
		throws InterruptedException
	{
		int result = 0;
		// The finally block gives the read lock back even if the map call throws, so other threads
		// are not left waiting.
		try
		{
			myReadLock.lock();
			result = myMap.size();
		}
		finally
		{
			myReadLock.unlock();
		}
		return result;
	}


	public boolean isEmpty()
		throws InterruptedException
	{
		boolean result = true;
		try
		{
			myReadLock.lock();
			result = myMap.isEmpty();
		}
		finally
		{
			myReadLock.unlock();
		}
		return result;
	}


	public boolean containsKey(Object theKey)
		throws InterruptedException
	{
		boolean result = false;
		try
		{
			myReadLock.lock();
			result = myMap.containsKey(theKey);
		}
		finally
		{
			myReadLock.unlock();
		}
		return result;
	}


	public boolean containsValue(Object theValue)
		throws InterruptedException
	{
		boolean result = false;
		try
		{
			myReadLock.lock();
			result = myMap.containsValue(theValue);
		}
		finally
		{
			myReadLock.unlock();
		}
		return result;
	}


	public V get(Object theKey)
		throws InterruptedException
	{
		V result = null;
		try
		{
			myReadLock.lock();
			result = myMap.get(theKey);
		}
		finally
		{
			myReadLock.unlock();
		}
		return result;
	}


	public V put(K theKey, V theValue)
		throws InterruptedException
	{
		V result = null;
		try
		{
			myWriteLock.lock();
			result = myMap.put(theKey,theValue);
		}
		finally
		{
			myWriteLock.unlock();
		}
		return result;
	}


	/**
	 * Check and insert happen inside one write-lock hold, so no other thread can add the same key
	 * between containsKey and put. Returns the stored value if the key exists, else theValue: key
	 * "a" mapped to 1, called with 2, returns 1 and keeps 1.
	 */
	public V putIfNotPresent(K theKey, V theValue)
		throws InterruptedException
	{
		V result = null;
		try
		{
			myWriteLock.lock();
			if (myMap.containsKey(theKey))
			{
				result = myMap.get(theKey);
			}
			else
			{
				result = theValue;
				myMap.put(theKey,theValue);
			}
		}
		finally
		{
			myWriteLock.unlock();
		}
		return result;
	}


	public V remove(Object theKey)
		throws InterruptedException
	{
		V result = null;
		try
		{
			myWriteLock.lock();
			result = myMap.remove(theKey);
		}
		finally
		{
			myWriteLock.unlock();
		}
		return result;
	}


	public void clear()
		throws InterruptedException
	{
		try
		{
			myWriteLock.lock();
			myMap.clear();
		}
		finally
		{
			myWriteLock.unlock();
		}
	}


	/**
	 * The read lock is held past the return. Only if building the iterator throws is it unlocked
	 * here and the throwable rethrown.
	 */
	public Iterator<Entry<K,V>> iterator()
		throws InterruptedException
	{
		try
		{
			myReadLock.lock();
			// The read lock is not released here. It is released by
			// the ReaderWriterIterator upon reaching the end of the set.
			return new ReaderWriterIterator (myMap.entrySet().iterator());
		}
		catch (RuntimeException exc)
		{
			myReadLock.unlock();
			throw exc;
		}
		catch (Error err)
		{
			myReadLock.unlock();
			throw err;
		}
	}


	private class ReaderWriterIterator <K,V> implements Iterator<Entry<K,V>>
	{
		private Iterator<Entry<K,V>> myIterator;
		/**
		 * True until this iterator has released the read lock, so the lock is given back at most
		 * once.
		 */
		private boolean isLocked;

		public ReaderWriterIterator(Iterator<Entry<K,V>> theIterator)
		{
			myIterator = theIterator;
			isLocked = true;
			// An empty set has no last element, so release the lock now.
			if (! myIterator.hasNext())
			{
				myReadLock.unlock();
				isLocked = false;
			}
		}

		@Override
		public boolean hasNext()
		{
			return myIterator.hasNext();
		}

		@Override
		public Entry<K,V> next()
		{
			Entry<K,V> entry = myIterator.next();
			// With 3 entries, the third next() finds no successor and releases the lock right
			// after fetching that entry.
			if (isLocked && !myIterator.hasNext())
			{
				myReadLock.unlock();
				isLocked = false;
			}
			return entry;
		}

		@Override
		public void remove()
		{
			// Removal is refused because only the read lock is held, which does not allow changing
			// the map.
			throw new UnsupportedOperationException();
		}
	}

}
