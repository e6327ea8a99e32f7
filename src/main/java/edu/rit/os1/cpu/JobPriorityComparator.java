package edu.rit.os1.cpu;

import java.util.Comparator;

/**
 * A comparator for jobs by priority.
 */
public class JobPriorityComparator
	implements Comparator<Job>
{
// Exported operations.

	/**
	 * Compare the given jobs by their priorities.
	 * 
	 * @param theObj1
	 *            First job.
	 * @param theObj2
	 *            Second job.
	 * 
	 * @return Negative if theObj1 < theObj2, 0 if theObj1 == theObj2, positive
	 * if theObj1 > theObj2.
	 */
	public int compare
		(Job theObj1,
		 Job theObj2)
		{
		// Smaller priority numbers sort first, matching the convention that 0 is the highest
		// priority.
		return theObj1.getPriority() - theObj2.getPriority();
		}

	}
