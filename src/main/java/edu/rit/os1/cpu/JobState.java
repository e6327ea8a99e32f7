package edu.rit.os1.cpu;

/**
 * A job's state.
 */
public enum JobState
{
	/**
	 * A job cycles through READY, RUNNING and BLOCKED; TERMINATED is final.
	 */
	NOT_STARTED, READY, RUNNING, BLOCKED, TERMINATED
}
