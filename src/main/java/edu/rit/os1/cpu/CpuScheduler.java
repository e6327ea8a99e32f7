package edu.rit.os1.cpu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.PriorityQueue;

/**
 * CPU scheduler.
 */
public class CpuScheduler
{
// Hidden helper classes.

	/**
	 * The CpuScheduler class's JobInfo class stores complete information about
	 * one job.
	 */
	private static class JobInfo
	{
	/**
	 * The job.
	 */
	public Job myJob;

	/**
	 * The job number.
	 */
	public int myJobNumber;

	/**
	 * The job's start time.
	 */
	public long myStartTime;

	/**
	 * The job's state.
	 */
	public JobState myState;

	/**
	 * The job's current job step, whose CPU burst is still to be executed
	 * (or continued). Null once the job has no further job steps.
	 */
	public JobStep myJobStep;

	/**
	 * If the job state is READY, the compute interval (i.e., the CPU burst
	 * time) still needed for the job step. If the job state is RUNNING, the
	 * compute interval still needed when the job began running.
	 */
	public long myComputeInterval;

	/**
	 * The time the job stops blocking (for a job in the BLOCKED state) or the
	 * time the job went into the ready queue (for a job in the READY state).
	 */
	public long myReadyTime;

	/**
	 * The time the job started to run. Only valid if the job state is
	 * RUNNING.
	 */
	public long myRunningTime;

	/**
	 * The turnaround time (terminate time minus start time) of the job.
	 */
	public long myTurnaroundTime;

	/**
	 * The accumulated wait time of the job. This is the total time the job
	 * waits in the ready queue.
	 */
	public long myTotalWaitTime;

	/**
	 * The accumulated busy time of the job. This is the total time the job
	 * runs on the CPU.
	 */
	public long myTotalBusyTime;

	/**
	 * The number of CPU bursts of the job.
	 */
	public long myCpuBurstCount;

	/**
	 * Calculates and returns the job's response time. This is the job's
	 * accumulated wait time plus its accumulated busy time, divided by its
	 * number of CPU bursts. If the job has no CPU bursts, the response time is
	 * zero.
	 * 
	 * @return Response time.
	 */
	public double getResponseTime()
		{
		// Worked example: wait 4 and busy 10 over 2 bursts gives (4 + 10) / 2 = 7.0. The zero
		// check covers a job whose first next() returned null.
		return myCpuBurstCount == 0L ? 0.0
			: (double) (myTotalWaitTime + myTotalBusyTime) / myCpuBurstCount;
		}
	}

	/**
	 * The CpuScheduler class's JobStartComparator class compares two JobInfo
	 * objects by their starting times. It is used in the {@link
	 * #myStartList myStartList} priority queue. Ties are broken by sorting on
	 * the job number in ascending order, hence making the sort stable.
	 */
	private static class JobStartComparator
		implements Comparator<JobInfo>
	{
	public int compare
		(JobInfo obj1,
		 JobInfo obj2)
		{
		// Jobs with equal start times fall back to job number, which addJob hands out in call
		// order. So the job added earlier enters first.
		return obj1.myStartTime < obj2.myStartTime ? -1 :
		       obj1.myStartTime > obj2.myStartTime ? 1 :
		       obj1.myJobNumber - obj2.myJobNumber;
		}
	}

	/**
	 * The CpuScheduler class's JobReadyComparator class compares two JobInfo
	 * objects by their ready times. It is used in the {@link
	 * #myBlockList myBlockList} priority queue. Ties are broken by sorting on
	 * the job number in ascending order, hence making the sort stable.
	 */
	private static class JobReadyComparator
		implements Comparator<JobInfo>
	{
	public int compare
		(JobInfo obj1,
		 JobInfo obj2)
		{
		// Jobs waking at the same instant unblock in the order they were added.
		return obj1.myReadyTime < obj2.myReadyTime ? -1 :
		       obj1.myReadyTime > obj2.myReadyTime ? 1 :
		       obj1.myJobNumber - obj2.myJobNumber;
		}
	}

// Hidden data members.

	/**
	 * The next job number.
	 */
	private int myNextJobNumber = 0;

	/**
	 * The list of jobs.
	 */
	private ArrayList<JobInfo> myJobList = new ArrayList<JobInfo>();

	/**
	 * Map from jobs to job information.
	 */
	private HashMap<Job,JobInfo> myJobMap = new HashMap<Job,JobInfo>();

	/**
	 * List of jobs that have not started, sorted in ascending order by starting
	 * time. Used to simulate each job's entry into the system.
	 */
	private PriorityQueue<JobInfo> myStartList =
		new PriorityQueue<JobInfo> (11, new JobStartComparator());

	/**
	 * Info for the job that is currently running on the CPU. If no job is
	 * running on the CPU, this is null.
	 */
	private JobInfo myRunningJobInfo = null;

	/**
	 * The ready queue. Jobs that are ready to run are in the ready queue. The
	 * job that is currently running on the CPU is not in the ready queue.
	 */
	private ReadyQueue myReadyQueue;

	/**
	 * List of jobs that are blocked, sorted in ascending order by their wakeup
	 * times.
	 */
	private PriorityQueue<JobInfo> myBlockList =
		new PriorityQueue<JobInfo> (11, new JobReadyComparator());

	/**
	 * The time the currently running job is to be preempted, either because
	 * its time quantum expires or because the ready queue requested it. Prior
	 * to that time, another event might occur such that the running job is not
	 * preempted. If this is -1, no preemption is pending.
	 */
	private long myPreemptTime = -1;

	/**
	 * The simulation time.
	 */
	private long mySimulationTime = 0;

	/**
	 * The total CPU busy time.
	 */
	private long myTotalCpuBusyTime = 0;

// Exported constructors.

	/**
	 * Construct a new CPU scheduler.
	 * 
	 * @param theReadyQueue
	 *            Ready queue.
	 * 
	 * @exception NullPointerException
	 *                (unchecked exception) Thrown if theReadyQueue is null.
	 */
	public CpuScheduler
		(ReadyQueue theReadyQueue)
		{
		if (theReadyQueue == null)
			{
			throw new NullPointerException
				("CpuScheduler(): theReadyQueue is null");
			}
		myReadyQueue = theReadyQueue;
		}

// Exported operations.

	/**
	 * Add a job to this CPU scheduler.
	 * 
	 * @param theJob
	 *            Job.
	 * 
	 * @exception NullPointerException
	 *                (unchecked exception) Thrown if theJob is null.
	 */
	public void addJob
		(Job theJob)
		{
		if (theJob == null)
			{
			throw new NullPointerException
				("CpuScheduler.addJob(): theJob is null");
			}
		JobInfo aJobInfo = new JobInfo();
		aJobInfo.myJob = theJob;
		// Job numbers start at 0 and match each job's index in myJobList. The per-job getters
		// below rely on this.
		aJobInfo.myJobNumber = myNextJobNumber++;
		aJobInfo.myStartTime = theJob.getStartTime();
		aJobInfo.myState = JobState.NOT_STARTED;
		// The first step is fetched now so that a job with no steps can be spotted and terminated
		// as soon as it enters.
		aJobInfo.myJobStep = theJob.next();
		aJobInfo.myComputeInterval = 0;
		aJobInfo.myReadyTime = 0;
		aJobInfo.myRunningTime = 0;
		aJobInfo.myTurnaroundTime = 0;
		aJobInfo.myTotalWaitTime = 0;
		aJobInfo.myTotalBusyTime = 0;
		aJobInfo.myCpuBurstCount = 0;
		// The count includes the step still to be run, not only finished bursts.
		if (aJobInfo.myJobStep != null) ++ aJobInfo.myCpuBurstCount;
		myJobList.add (aJobInfo);
		// The map relies on Job's final, identity-based equals and hashCode, so each job object is
		// its own key.
		myJobMap.put (theJob, aJobInfo);
		myStartList.add (aJobInfo);
		}

	/**
	 * Simulate the CPU scheduler until all jobs have terminated.
	 * 
	 * @param theVerbose
	 *            If true, the event simulation is displayed. If false,
	 *            nothing is displayed.
	 */
	public void simulate
		(boolean theVerbose)
		{
		// A running job or a non-empty collection means an event is still pending. Each event
		// moves at least one job or advances time.
		while (! myStartList.isEmpty()  ||
			myRunningJobInfo != null  ||
			! myReadyQueue.isEmpty()  ||
			! myBlockList.isEmpty())
			{
			simulateEvent (theVerbose);
			}
		}

	/**
	 * Simulate the CPU scheduler for the next event.
	 * 
	 * @param theVerbose
	 *            If true, the event simulation is displayed. If false,
	 *            nothing is displayed.
	 */
	private void simulateEvent
		(boolean theVerbose)
		{
		if (myRunningJobInfo == null)
			{
			simulateEventNoJobRunning (theVerbose);
			}
		else
			{
			simulateEventJobRunning (theVerbose);
			}
		}

	/**
	 * Simulate the CPU scheduler for the next event, when no job is running on
	 * the CPU.
	 * 
	 * @param theVerbose
	 *            If true, the event simulation is displayed. If false,
	 *            nothing is displayed.
	 */
	private void simulateEventNoJobRunning
		(boolean theVerbose)
		{
		// Calculate the time when each possible next event occurs.
		long aRunningEventTime = Long.MAX_VALUE;
		long aStartEventTime = Long.MAX_VALUE;
		long aReadyEventTime = Long.MAX_VALUE;
		if (! myReadyQueue.isEmpty())
			{
			// A dispatch is due at the current time, so it wins a tie with an arrival or wakeup at
			// the same instant.
			aRunningEventTime = mySimulationTime;
			}
		if (! myStartList.isEmpty())
			{
			aStartEventTime = myStartList.peek().myStartTime;
			}
		if (! myBlockList.isEmpty())
			{
			aReadyEventTime = myBlockList.peek().myReadyTime;
			}

		// Determine time of earliest event.
		long aNextTime = Long.MAX_VALUE;
		// All three cannot be Long.MAX_VALUE here, because simulate() stops once every collection
		// is empty and the CPU is idle.
		aNextTime = Math.min (aNextTime, aRunningEventTime);
		aNextTime = Math.min (aNextTime, aStartEventTime);
		aNextTime = Math.min (aNextTime, aReadyEventTime);

		// Dispatch the next job in the ready queue onto the CPU. The time the
		// job spent in the ready queue is added to its wait time, and if the
		// ready queue has a time quantum, the preemption time is set.
		if (aNextTime == aRunningEventTime)
			{
			Job aJob = myReadyQueue.get();
			JobInfo aJobInfo = myJobMap.get (aJob);
			aJobInfo.myState = JobState.RUNNING;
			aJobInfo.myRunningTime = aRunningEventTime;
			// myReadyTime was set when the job last entered the ready queue. Example: ready at 12
			// and dispatched at 20 adds 8.
			aJobInfo.myTotalWaitTime +=
				aRunningEventTime - aJobInfo.myReadyTime;
			myRunningJobInfo = aJobInfo;

			long aTimeQuantum = myReadyQueue.getTimeQuantum();
			// A quantum of 0 means no expiry. Example: dispatch at 20 with quantum 5 schedules a
			// preemption at 25 unless the burst ends first.
			myPreemptTime = aTimeQuantum == 0 ? -1L :
				aRunningEventTime + aTimeQuantum;

			if (theVerbose)
				{
				System.out.print (aRunningEventTime);
				System.out.print (": Job #");
				System.out.print (aJobInfo.myJobNumber);
				System.out.print (" begins running");
				System.out.println();
				}
			}

		// Handle a job entering the system. If the job has no job step, it
		// terminates at once; otherwise it goes in the ready queue with its
		// first CPU burst still to be executed.
		else if (aNextTime == aStartEventTime)
			{
			JobInfo aNextJobInfo = myStartList.poll();

			if (theVerbose)
				{
				System.out.print (aStartEventTime);
				System.out.print (": Job #");
				System.out.print (aNextJobInfo.myJobNumber);
				System.out.print (" enters the system");
				}

			if (aNextJobInfo.myJobStep == null)
				{
				// A job with no steps keeps a turnaround of 0, since it terminates at the instant
				// it enters.
				aNextJobInfo.myState = JobState.TERMINATED;
				myReadyQueue.terminated (aNextJobInfo.myJob);
				if (theVerbose) System.out.println (" and terminates");
				}
			else
				{
				// put() receives the old state, so the state changes only after the call. The same
				// order is kept wherever a job is put.
				myReadyQueue.put (aNextJobInfo.myJob, aNextJobInfo.myState);
				if (theVerbose)
					System.out.println (" and goes in the ready queue");
				aNextJobInfo.myState = JobState.READY;
				// The full compute time is needed because none of this burst has run yet.
				aNextJobInfo.myComputeInterval =
					aNextJobInfo.myJobStep.getComputeTime();
				aNextJobInfo.myReadyTime = aStartEventTime;
				}
			}

		// Handle a blocked job waking up. If the job has no further job step,
		// it terminates and its turnaround time is recorded; otherwise it goes
		// in the ready queue with its next CPU burst still to be executed.
		else
			{
			JobInfo aNextJobInfo = myBlockList.poll();

			if (theVerbose)
				{
				System.out.print (aReadyEventTime);
				System.out.print (": Job #");
				System.out.print (aNextJobInfo.myJobNumber);
				System.out.print (" unblocks");
				}

			if (aNextJobInfo.myJobStep == null)
				{
				aNextJobInfo.myState = JobState.TERMINATED;
				myReadyQueue.terminated (aNextJobInfo.myJob);
				// Turnaround includes the final block time. Example: start 0, one burst of 5 and a
				// block of 3 means it terminates at 8, with turnaround 8.
				aNextJobInfo.myTurnaroundTime =
					aReadyEventTime - aNextJobInfo.myStartTime;
				if (theVerbose) System.out.println (" and terminates");
				}
			else
				{
				myReadyQueue.put (aNextJobInfo.myJob, aNextJobInfo.myState);
				if (theVerbose)
					System.out.println (" and goes in the ready queue");

				aNextJobInfo.myState = JobState.READY;
				aNextJobInfo.myComputeInterval =
					aNextJobInfo.myJobStep.getComputeTime();
				aNextJobInfo.myReadyTime = aReadyEventTime;
				}
			}

		// Update the simulation time.
		mySimulationTime = aNextTime;
		}

	/**
	 * Simulate the CPU scheduler for the next event, when a job is running on
	 * the CPU.
	 * 
	 * @param theVerbose
	 *            If true, the event simulation is displayed. If false,
	 *            nothing is displayed.
	 */
	private void simulateEventJobRunning
		(boolean theVerbose)
		{
		// Calculate the time when each possible next event occurs.
		long aBurstEndEventTime = myRunningJobInfo.myRunningTime +
			myRunningJobInfo.myComputeInterval;
		// myComputeInterval is what remained when the job was dispatched, so this is when the
		// burst completes if nothing interrupts it.
		long aStartEventTime = Long.MAX_VALUE;
		long aBlockEventTime = Long.MAX_VALUE;
		long aPreemptEventTime = Long.MAX_VALUE;
		if (! myStartList.isEmpty())
			{
			aStartEventTime = myStartList.peek().myStartTime;
			}
		if (! myBlockList.isEmpty())
			{
			aBlockEventTime = myBlockList.peek().myReadyTime;
			}
		// A preemption time of -1 counts as nothing pending.
		if (myPreemptTime >= 0)
			{
			aPreemptEventTime = myPreemptTime;
			}

		// Determine time of earliest event.
		long aNextTime = Long.MAX_VALUE;
		// The if-chain below breaks ties in this order: burst end, arrival, wakeup, preemption. A
		// burst that ends exactly when the quantum expires blocks rather than being preempted.
		aNextTime = Math.min (aNextTime, aBurstEndEventTime);
		aNextTime = Math.min (aNextTime, aStartEventTime);
		aNextTime = Math.min (aNextTime, aBlockEventTime);
		aNextTime = Math.min (aNextTime, aPreemptEventTime);

		// Handle the running job finishing its CPU burst. Its busy time is
		// recorded, the ready queue is notified, and the job blocks until its
		// block time has elapsed. The job's next job step is obtained; the CPU
		// burst count is increased only if there is another job step. The job
		// is placed in the block list even if it has no further job step; it
		// terminates when it unblocks.
		if (aNextTime == aBurstEndEventTime)
			{
			JobInfo aJobInfo = myRunningJobInfo;
			// This equals myComputeInterval, because the rest of the burst ran without
			// interruption.
			long aJobTime = aBurstEndEventTime - aJobInfo.myRunningTime;
			aJobInfo.myTotalBusyTime += aJobTime;
			myTotalCpuBusyTime += aJobTime;

			// The ready queue gets the step's whole compute time, not just the last uninterrupted
			// slice.
			myReadyQueue.cpuBurstFinished
				(aJobInfo.myJob, aJobInfo.myJobStep.getComputeTime());

			aJobInfo.myState = JobState.BLOCKED;
			// The finishing step's block time must be read before myJobStep is replaced below.
			aJobInfo.myReadyTime =
				aBurstEndEventTime + aJobInfo.myJobStep.getBlockTime();
			// The next step is fetched now so the wakeup handler can tell whether to terminate the
			// job.
			aJobInfo.myJobStep = aJobInfo.myJob.next();
			if (aJobInfo.myJobStep != null) ++ aJobInfo.myCpuBurstCount;
			myRunningJobInfo = null;
			// Clearing this stops a stale quantum expiry from preempting the next job dispatched.
			myPreemptTime = -1;

			myBlockList.add (aJobInfo);

			if (theVerbose)
				{
				System.out.print (aBurstEndEventTime);
				System.out.print (": Job #");
				System.out.print (aJobInfo.myJobNumber);
				System.out.print (" blocks");
				System.out.println();
				}
			}

		// Handle a job entering the system while a job is running. If the new
		// job goes in the ready queue, the ready queue decides whether the
		// running job is preempted right away.
		else if (aNextTime == aStartEventTime)
			{
			JobInfo aNextJobInfo = myStartList.poll();

			if (theVerbose)
				{
				System.out.print (aStartEventTime);
				System.out.print (": Job #");
				System.out.print (aNextJobInfo.myJobNumber);
				System.out.print (" enters the system");
				}

			if (aNextJobInfo.myJobStep == null)
				{
				aNextJobInfo.myState = JobState.TERMINATED;
				myReadyQueue.terminated (aNextJobInfo.myJob);
				if (theVerbose) System.out.println (" and terminates");
				}
			else
				{
				myReadyQueue.put (aNextJobInfo.myJob, aNextJobInfo.myState);
				if (theVerbose)
					System.out.println (" and goes in the ready queue");

				aNextJobInfo.myState = JobState.READY;
				aNextJobInfo.myComputeInterval =
					aNextJobInfo.myJobStep.getComputeTime();
				aNextJobInfo.myReadyTime = aStartEventTime;

				// This is the time used before this run: the step's compute time minus what
				// remained at dispatch. Example: a burst of 10 preempted after 4 leaves 6, so 4 is
				// passed; on the first run it is 0.
				if (myReadyQueue.preempt
					(myRunningJobInfo.myJob,
					myRunningJobInfo.myJobStep.getComputeTime() -
					myRunningJobInfo.myComputeInterval))
					{
					// A preemption time of now makes preemption the next event, unless a burst
					// end, arrival or wakeup is due at this same instant.
					myPreemptTime = aStartEventTime;
					}
				}
			}

		// Handle a blocked job waking up while a job is running. If the woken
		// job goes in the ready queue, the ready queue decides whether the
		// running job is preempted right away.
		else if (aNextTime == aBlockEventTime)
			{
			JobInfo aNextJobInfo = myBlockList.poll();

			if (theVerbose)
				{
				System.out.print (aBlockEventTime);
				System.out.print (": Job #");
				System.out.print (aNextJobInfo.myJobNumber);
				System.out.print (" unblocks");
				}

			if (aNextJobInfo.myJobStep == null)
				{
				aNextJobInfo.myState = JobState.TERMINATED;
				myReadyQueue.terminated (aNextJobInfo.myJob);
				aNextJobInfo.myTurnaroundTime =
					aBlockEventTime - aNextJobInfo.myStartTime;
				if (theVerbose) System.out.println (" and terminates");
				}
			else
				{
				myReadyQueue.put (aNextJobInfo.myJob, aNextJobInfo.myState);
				if (theVerbose)
					System.out.println (" and goes in the ready queue");

				aNextJobInfo.myState = JobState.READY;
				aNextJobInfo.myComputeInterval =
					aNextJobInfo.myJobStep.getComputeTime();
				aNextJobInfo.myReadyTime = aBlockEventTime;

				if (myReadyQueue.preempt
					(myRunningJobInfo.myJob,
					myRunningJobInfo.myJobStep.getComputeTime() -
					myRunningJobInfo.myComputeInterval))
					{
					myPreemptTime = aBlockEventTime;
					}
				}
			}

		// Handle preemption of the running job, either because its time
		// quantum expired or because the ready queue requested it. Its busy
		// time is recorded, its remaining compute interval is reduced, and it
		// goes back in the ready queue.
		else
			{
			JobInfo aJobInfo = myRunningJobInfo;
			// Only the slice since dispatch is counted; earlier slices were added at their own
			// preemptions.
			long aJobTime = aPreemptEventTime - aJobInfo.myRunningTime;
			aJobInfo.myTotalBusyTime += aJobTime;
			myTotalCpuBusyTime += aJobTime;

			myRunningJobInfo = null;
			myPreemptTime = -1;
			// put() sees the RUNNING state because the state changes only after the call.
			myReadyQueue.put (aJobInfo.myJob, aJobInfo.myState);

			aJobInfo.myState = JobState.READY;
			// Example: 10 were needed at dispatch and 4 ran, so 6 remain for the next dispatch.
			aJobInfo.myComputeInterval -= aJobTime;
			aJobInfo.myReadyTime = aPreemptEventTime;

			if (theVerbose)
				{
				System.out.print (aPreemptEventTime);
				System.out.print (": Job #");
				System.out.print (aJobInfo.myJobNumber);
				System.out.print (" gets preempted and goes in the ready" +
					" queue");
				System.out.println();
				}
			}

		// Update the simulation time.
		mySimulationTime = aNextTime;
		}

	/**
	 * Returns the simulation time. If a simulation is not yet complete, the
	 * result is the current simulation time. If a simulation is complete, the
	 * result is the completion time.
	 * 
	 * @return Simulation time.
	 */
	public long getSimulationTime()
		{
		return mySimulationTime;
		}

	/**
	 * Returns the computer's CPU utilization. If the simulation is not
	 * complete, the current utilization is returned. If the simulation is
	 * complete, the final utilization is returned.
	 * 
	 * @return CPU utilization.
	 */
	public double getCpuUtilization()
		{
		// The division is done in double. Example: 30 busy in 40 gives 0.75. Before any time
		// passes the result is NaN or infinity rather than an exception.
		return (double) myTotalCpuBusyTime / mySimulationTime;
		}

	/**
	 * Returns the computer's throughput. If the simulation is not complete,
	 * the current throughput is returned. If the simulation is complete, the
	 * final throughput is returned.
	 * 
	 * @return Throughput.
	 */
	public double getThroughput()
		{
		// Every added job is counted, whether or not it has terminated.
		return (double) myJobList.size() / mySimulationTime;
		}

	/**
	 * Returns the computer's mean turnaround time. If the simulation is not
	 * complete, the current mean turnaround time is returned. If the
	 * simulation is complete, the final mean turnaround time is returned.
	 * 
	 * @return Mean turnaround time.
	 */
	public double getMeanTurnaroundTime()
		{
		long aTotalTurnaroundTime = 0;
		for (JobInfo aJobInfo : myJobList)
			{
			aTotalTurnaroundTime += aJobInfo.myTurnaroundTime;
			}
		// With no jobs this is 0/0 in double and yields NaN, not an exception.
		return (double) aTotalTurnaroundTime / myJobList.size();
		}

	/**
	 * Returns the computer's mean waiting time. If the simulation is not
	 * complete, the current mean waiting time is returned. If the simulation
	 * is complete, the final mean waiting time is returned.
	 * 
	 * @return Mean waiting time.
	 */
	public double getMeanWaitingTime()
		{
		long aTotalWaitTime = 0;
		for (JobInfo aJobInfo : myJobList)
			{
			aTotalWaitTime += aJobInfo.myTotalWaitTime;
			}
		return (double) aTotalWaitTime / myJobList.size();
		}

	/**
	 * Returns the computer's mean response time.
	 * 
	 * @return Mean response time.
	 */
	public double getMeanResponseTime()
		{
		double aTotalResponseTime = 0;
		for (JobInfo aJobInfo : myJobList)
			{
			aTotalResponseTime += aJobInfo.getResponseTime();
			}
		return aTotalResponseTime / myJobList.size();
		}

	/**
	 * Returns the number of jobs in the system.
	 * 
	 * @return Number of jobs.
	 */
	public int getJobCount()
		{
		return myJobList.size();
		}

	/**
	 * Returns the given job's turnaround time.
	 * 
	 * @param jobnumber
	 *            Job number.
	 * 
	 * @return Turnaround time.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                (unchecked exception) Thrown if there is no job with the
	 *                given job number.
	 */
	public long getTurnaroundTime
		(int jobnumber)
		{
		// Job numbers are list indices, so this looks up the number addJob assigned.
		return myJobList.get (jobnumber) .myTurnaroundTime;
		}

	/**
	 * Returns the given job's waiting time.
	 * 
	 * @param jobnumber
	 *            Job number.
	 * 
	 * @return Waiting time.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                (unchecked exception) Thrown if there is no job with the
	 *                given job number.
	 */
	public long getWaitingTime
		(int jobnumber)
		{
		return myJobList.get (jobnumber) .myTotalWaitTime;
		}

	/**
	 * Returns the given job's response time.
	 * 
	 * @param jobnumber
	 *            Job number.
	 * 
	 * @return Response time.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                (unchecked exception) Thrown if there is no job with the
	 *                given job number.
	 */
	public double getResponseTime
		(int jobnumber)
		{
		return myJobList.get (jobnumber) .getResponseTime();
		}

	}
