package edu.rit.discreteopt;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Class ReactiveTabuSearch implements a reactive tabu search technique.
 */
public class ReactiveTabuSearch<C extends Configuration<C>>
    {

// Hidden constants.

    // A point has been visited too many times if it has been visited this
    // many times in the current cycle.
    private static final int TOO_MANY_VISITS = 3;

    // The number of frequently visited points in the current cycle at or
    // above which a random restart is needed.
    private static final int TOO_MANY_POINTS = 3;

    // A cycle time is short if it is less than this many steps.
    private static final int CYCLE_MAX = 50;

    // The tabu list length L is scaled up by INCREASE when a cycle whose
    // length is less than CYCLE_MAX is detected.
    private static final double INCREASE = 1.1;

    // The tabu list length L is scaled down by DECREASE when no length
    // change has happened for longer than the moving average cycle time.
    private static final double DECREASE = 0.9;

// Hidden helper classes.

    /**
     * Class VisitedInfo holds information about a visited point.
     */
    private static class VisitedInfo
        {
        // Step count when point was last visited.
        public int myLastVisitStepCount;

        // Number of times this point has been visited during the current
        // cycle.
        public int myVisitCount;

        // Initialize this visited info object.
        public VisitedInfo
            (int theLastVisitStepCount,
             int theVisitCount)
            {
            myLastVisitStepCount = theLastVisitStepCount;
            myVisitCount = theVisitCount;
            }
        }

// Hidden data members.

    // Number of steps taken so far.
    private int myStepCount = 0;

    // Map from visited point to visited info.
    private HashMap<C,VisitedInfo> myVisitedMap = new HashMap<C,VisitedInfo>();

    // Set of points visited TOO_MANY_VISITS or more times during the
    // current cycle.
    private HashSet<C> myFrequentlyVisitedSet = new HashSet<C>();

    // Current configuration.
    private C myCurrentConfig;

    // Current tabu list length.
    private double myTabuLength = 1.0;

    // Moving average cycle time.
    private double myMovingAverageCycleTime = 0.0;

    // Time since last length change.
    private int myTimeSinceLastLengthChange = 0;

    // Best configuration so far.
    private C myBestConfig;

// Exported constructors.

    /**
     * Construct a new reactive tabu search operating on the given
     * configuration.
     *
     * @param  theConfig  Configuration.
     *
     * @exception  NullPointerException
     *     (unchecked exception) Thrown if <TT>theConfig</TT> is null.
     */
    public ReactiveTabuSearch
        (C theConfig)
        {
        // The check is made here because step() uses the current configuration at once.
        if (theConfig == null)
            throw new NullPointerException
                ("ReactiveTabuSearch(): config is null");
        myCurrentConfig = theConfig;
        // The best configuration starts as the starting one, so compareTo in step() never gets a
        // null argument.
        myBestConfig = theConfig;
        }

// Exported operations.

    /**
     * Get the step count so far.
     *
     * @return  Step count.
     */
    public int getStepCount()
        {
        return myStepCount;
        }

    /**
     * Get the current configuration.
     *
     * @return  Current configuration.
     */
    public C getCurrentConfiguration()
        {
        return myCurrentConfig;
        }

    /**
     * Get the best configuration seen so far.
     *
     * @return  Best configuration.
     */
    public C getBestConfiguration()
        {
        return myBestConfig;
        }

    /**
     * Perform one step of the reactive tabu search.
     */
    public void step()
        {
        // The count goes up first, so visits recorded during this step carry the new number. After
        // the move or restart, the best is replaced only on a strict improvement.
        ++ myStepCount;

        // Check if a restart is needed.
        if (restartNeeded())
            restart();

        // Try to choose a non-tabu configuration. If none available, just
        // restart. Otherwise, move there.
        else if (! chooseBestMove())
            restart();

        // Remember best configuration seen so far.
        if (myCurrentConfig.compareTo(myBestConfig) < 0)
            myBestConfig = myCurrentConfig;
        }

// Hidden operations.

    /**
     * Determine whether a restart is needed.
     *
     * @return  True if a restart is needed, false if a restart is not
     *          needed.
     */
    private boolean restartNeeded()
        {
        // This counts every step. It goes back to 0 only when L changes or on a restart.
        ++ myTimeSinceLastLengthChange;

        // Check if current configuration has been visited before.
        VisitedInfo aInfo = myVisitedMap.get (myCurrentConfig);
        // Lookup relies on C's equals and hashCode, so reaching an equal configuration again
        // counts as a revisit.
        if (aInfo != null)
            {
            // Update visited information.
            int aCycTime = myStepCount - aInfo.myLastVisitStepCount;
            // The cycle time must be taken before the stamp is overwritten. For example, a last
            // visit at step 10 and a current step of 14 give a cycle time of 4.
            aInfo.myLastVisitStepCount = myStepCount;
            // Visit counts are cleared only by restart(), so a "cycle" here means everything since
            // the last restart.
            ++ aInfo.myVisitCount;

            // Handle the case when the current configuration has been
            // visited TOO_MANY_VISITS or more times during the current
            // cycle. Just restart if current configuration has been
            // visited TOO_MANY_VISITS or more times for TOO_MANY_POINTS
            // or more distinct configurations during the current cycle.
            // Otherwise, check if cycle time is short and increase the
            // tabu length L if so. (This also resets the time since last
            // length change to 0.) Also, update moving average cycle time.
            if (aInfo.myVisitCount >= TOO_MANY_VISITS)
                {
                // Re-adding a configuration leaves the set unchanged, so its size counts distinct
                // frequent configurations.
                myFrequentlyVisitedSet.add (myCurrentConfig);
                // With the constants at 3, the third distinct configuration to reach 3 visits
                // triggers a restart.
                if (myFrequentlyVisitedSet.size() >= TOO_MANY_POINTS)
                    return true;
                else if (aCycTime < CYCLE_MAX)
                    {
                    // Exponential average weighted 0.1 toward the new sample. From 0.0 with a
                    // cycle time of 4 it becomes 0.4.
                    myMovingAverageCycleTime =
                        0.1*aCycTime + 0.9*myMovingAverageCycleTime;
                    // L grows by at least 1. At L=1 this gives max(2, 1.1)=2; at L=20 it gives
                    // max(21, 22)=22, so the factor wins only above 10.
                    myTabuLength =
                        Math.max (myTabuLength + 1, myTabuLength*INCREASE);
                    myTimeSinceLastLengthChange = 0;
                    }
                }
            }

        // Current configuration has not been visited before, so add it
        // to the visited set.
        else
            myVisitedMap.put
                (myCurrentConfig, new VisitedInfo (myStepCount, 1));

        // If no cycle has been detected for too long, reduce the tabu
        // length L. (This also resets the time since last length change
        // to 0.)
        if (myTimeSinceLastLengthChange > myMovingAverageCycleTime)
            {
            // L never drops below 1. While the average is still 0.0, every step satisfies the
            // test, so L shrinks each step, e.g. 2.0 to 1.8.
            myTabuLength = Math.max (1.0, myTabuLength*DECREASE);
            myTimeSinceLastLengthChange = 0;
            }

        // This also returns false on a first visit and on a frequent point whose cycle was not
        // short.
        return false;
        }

    /**
     * Restart the reactive tabu search at a random configuration.
     */
    private void restart()
        {
        // The visit history belongs to the old region, so it is dropped along with L, the average
        // and the timer.
        myVisitedMap.clear();
        myFrequentlyVisitedSet.clear();
        // The new configuration comes from the current one's getRandomConfiguration().
        myCurrentConfig = myCurrentConfig.getRandomConfiguration();
        myTabuLength = 1.0;
        myMovingAverageCycleTime = 0.0;
        myTimeSinceLastLengthChange = 0;
        }

    /**
     * Choose the best non-tabu move.
     *
     * @return  True if a non-tabu configuration was found, false if no
     *          non-tabu configuration was found.
     */
    private boolean chooseBestMove()
        {
        // Null means no non-tabu neighbor has been seen yet.
        C bestConfig = null;

        // Go through points in neighborhood.
        for (C aConfig : myCurrentConfig)
            {
            // Check if point is tabu.
            VisitedInfo aInfo = myVisitedMap.get (aConfig);
            // A neighbor never visited since the last restart is never tabu.
            if (aInfo != null)
                {
                // Check if point was visited within tabu list length L.
                int aCycTime = myStepCount - aInfo.myLastVisitStepCount;
                // A neighbor is tabu if it was seen within L steps. With L=2.2, a gap of 2 skips
                // it and a gap of 3 allows it.
                if (aCycTime <= myTabuLength)
                    continue;
                }

            // Handle non-tabu point by choosing it immediately if it
            // is better than the current configuration.
            if (aConfig.compareTo (myCurrentConfig) < 0)
                {
                // The first improving non-tabu neighbor is taken, not the best, so the
                // neighborhood's iteration order matters.
                myCurrentConfig = aConfig;
                return true;
                }

            // Otherwise choose the non-tabu point if it is better than
            // the best choice so far.
            if (bestConfig == null || aConfig.compareTo (bestConfig) < 0)
                {
                // A strict comparison keeps the earlier of two equal neighbors.
                bestConfig = aConfig;
                }
            }

        // After going through all points in the neighborhood, if a
        // non-tabu point was found use it as the next configuration,
        // even though it's worse.
        if (bestConfig != null)
            {
            // Taking a worse point lets the search leave a local optimum. If every neighbor is
            // tabu or there are none, this returns false and step() restarts.
            myCurrentConfig = bestConfig;
            return true;
            }

        // If no non-tabu point was found, fail.
        else
            return false;
        }

    }
