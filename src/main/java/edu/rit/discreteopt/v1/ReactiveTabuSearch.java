package edu.rit.discreteopt.v1;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Class ReactiveTabuSearch implements a reactive tabu search technique
 * for finding the global optimum of a function of N integer-valued
 * arguments. A configuration is represented as a vector of N integers. A
 * trial iteration tries to change one coordinate of the current
 * configuration by adding or subtracting one. If the result is out of
 * bounds or tabu, the trial iteration fails. A non-tabu result that is
 * better than the current configuration becomes the next current
 * configuration; otherwise the best non-tabu result is used. If no trial
 * iteration at distance one succeeds, larger distances are tried.
 */
public class ReactiveTabuSearch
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
    private static final float INCREASE = 1.1f;

    // The tabu list length L is scaled down by DECREASE when no length
    // change has happened for longer than the moving average cycle time.
    private static final float DECREASE = 0.9f;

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

    // Configuration factory.
    private ConfigurationFactory myFactory;

    // Number of steps taken so far.
    private int myStepCount = 0;

    // Map from visited point to visited info.
    private HashMap myVisitedMap = new HashMap();

    // Set of points visited TOO_MANY_VISITS or more times during the
    // current cycle.
    private HashSet myFrequentlyVisitedSet = new HashSet();

    // Current configuration.
    private Configuration myCurrentConfig;

    // Current tabu list length.
    private float myTabuLength = 1.0f;

    // Moving average cycle time.
    private float myMovingAverageCycleTime = 0.0f;

    // Time since last length change.
    private int myTimeSinceLastLengthChange = 0;

    // Best configuration so far.
    private Configuration myBestConfig;

// Exported constructors.

    /**
     * Construct a new reactive tabu search operating on configurations
     * produced by the given configuration factory.
     *
     * @param  theFactory  Configuration factory.
     *
     * @exception  NullPointerException
     *     (unchecked exception) Thrown if <TT>theFactory</TT> is null.
     */
    public ReactiveTabuSearch
        (ConfigurationFactory theFactory)
        {
        if (theFactory == null)
            throw new NullPointerException();
        myFactory = theFactory;
        // The search starts at a random configuration from the factory.
        myCurrentConfig = theFactory.createRandomConfiguration();
        // The best starts as the start, so isBetterThan in step() always has a non-null argument.
        myBestConfig = myCurrentConfig;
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
    public Configuration getCurrentConfiguration()
        {
        return myCurrentConfig;
        }

    /**
     * Get the best configuration seen so far.
     *
     * @return  Best configuration.
     */
    public Configuration getBestConfiguration()
        {
        return myBestConfig;
        }

    /**
     * Perform one step of the reactive tabu search.
     */
    public void step()
        {
        // The count goes up first, so visits recorded this step carry the new number. An
        // IllegalStateException from chooseBestMove() leaves the step counted.
        ++ myStepCount;

        // Check if a restart is needed.
        if (restartNeeded())
            restart();

        // Otherwise, move to a non-tabu configuration.
        else
            chooseBestMove();

        // Remember best configuration seen so far.
        if (myCurrentConfig.isBetterThan(myBestConfig))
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
        // This counts every step; it goes back to 0 only when L changes or on a restart.
        ++ myTimeSinceLastLengthChange;

        // Check if current configuration has been visited before.
        VisitedInfo aInfo =
            (VisitedInfo) (myVisitedMap.get (myCurrentConfig));
        // Lookup uses Configuration's equals and coordinate-sum hash, so an equal configuration
        // counts as a revisit.
        if (aInfo != null)
            {
            // Update visited information.
            int aCycTime = myStepCount - aInfo.myLastVisitStepCount;
            // The cycle time must be taken before the stamp is overwritten: last visit 10 and now
            // 14 gives 4.
            aInfo.myLastVisitStepCount = myStepCount;
            // Counts are cleared only by restart(), so a "cycle" spans everything since the last
            // restart.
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
                // Re-adding a configuration leaves the set unchanged, so the size counts distinct
                // frequent configurations.
                myFrequentlyVisitedSet.add (myCurrentConfig);
                // With the constants at 3, the third distinct configuration to reach 3 visits
                // triggers a restart.
                if (myFrequentlyVisitedSet.size() >= TOO_MANY_POINTS)
                    return true;
                else if (aCycTime < CYCLE_MAX)
                    {
                    // Exponential average weighted 0.1 toward the new sample: from 0.0 with a
                    // cycle time of 4 it becomes 0.4.
                    myMovingAverageCycleTime =
                        0.1f*aCycTime + 0.9f*myMovingAverageCycleTime;
                    // L grows by at least 1: at L=1 this gives max(2, 1.1)=2; at L=20 it gives 22,
                    // so the factor wins only above 10.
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
            // L never drops below 1. While the average is 0.0 every step shrinks L, e.g. 2.0 to
            // 1.8.
            myTabuLength = Math.max (1.0f, myTabuLength*DECREASE);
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
        myCurrentConfig = myFactory.createRandomConfiguration();
        myTabuLength = 1.0f;
        myMovingAverageCycleTime = 0.0f;
        myTimeSinceLastLengthChange = 0;
        }

    /**
     * Choose the best non-tabu move.
     *
     * @exception  IllegalStateException
     *     (unchecked exception) Thrown if no non-tabu configuration could
     *     be found.
     */
    private void chooseBestMove()
        {
        // The coordinate count comes from the factory and must match every configuration's size().
        int aCount = myFactory.size();
        Configuration bestConfig = null;
        // The first pass uses distance 1 only.
        int s = 1;

        // Try trial iterations that shift a coordinate the distance 1.
        for (int sign = -1; sign <= 1; sign += 2)
            {
            // Go through coordinates.
            for (int i = 0; i < aCount; ++ i)
                {
                // Try to change the coordinate.
                int aNewCoord = myCurrentConfig.getCoordinate(i) + s*sign;
                // Bounds are inclusive, and out-of-range moves are skipped. All -1 moves are tried
                // across the coordinates before any +1 move.
                if (aNewCoord >= myFactory.getLowerBound(i) &&
                    aNewCoord <= myFactory.getUpperBound(i))
                    {
                    // Make new configuration.
                    Configuration aConfig = myCurrentConfig.copy();
                    // The change is made on a copy so the current configuration stays put;
                    // setCoordinate updates the hash before the map lookup needs it.
                    aConfig.setCoordinate (i, aNewCoord);

                    // Check if new configuration is tabu.
                    VisitedInfo aInfo =
                        (VisitedInfo) (myVisitedMap.get (aConfig));
                    // A configuration not visited since the last restart is never tabu.
                    if (aInfo != null)
                        {
                        // Check if new configuration was visited
                        // within tabu list length L.
                        int aCycTime = myStepCount - aInfo.myLastVisitStepCount;
                        // Tabu if seen within L steps. With L=2.2 a gap of 2 is skipped and a gap
                        // of 3 is allowed.
                        if (aCycTime <= myTabuLength)
                            continue;
                        }

                    // Handle non-tabu new configuration by choosing
                    // it immediately if it is better than the current
                    // configuration.
                    if (aConfig.isBetterThan (myCurrentConfig))
                        {
                        // The first improving non-tabu move is taken, so the trial order decides
                        // among improving moves.
                        myCurrentConfig = aConfig;
                        return;
                        }

                    // Otherwise choose the non-tabu configuration
                    // if it is the best choice so far.
                    if (bestConfig == null ||
                        aConfig.isBetterThan (bestConfig))
                        {
                        // A strict comparison keeps the earlier of two equally good moves.
                        bestConfig = aConfig;
                        }
                    }
                }
            }

        // After going through all trial iterations at distance 1, if a
        // non-tabu configuration was found use it as the next
        // configuration, even though it's worse.
        if (bestConfig != null)
            {
            // A worse point is accepted so the search can leave a local optimum.
            myCurrentConfig = bestConfig;
            return;
            }

        // Otherwise try larger and larger distances s, taking the first
        // non-tabu configuration found, until no trial configuration at
        // distance s is in bounds.
        Configuration aTrialConfig;
        // At larger distances the first non-tabu in-bounds move is taken, without comparing
        // quality.
        do
            {
            // This stays null for distance s only if no coordinate can move s steps either way
            // within bounds, and that ends the loop.
            aTrialConfig = null;
            // Distances go 2, 3 and up. With bounds 0..5 and a coordinate of 5, s=2 reaches 3.
            ++ s;
            for (int sign = -1; sign <= 1; sign += 2)
                {
                for (int i = 0; i < aCount; ++ i)
                    {
                    int aNewCoord = myCurrentConfig.getCoordinate(i) + s*sign;
                    if (aNewCoord >= myFactory.getLowerBound(i) &&
                        aNewCoord <= myFactory.getUpperBound(i))
                        {
                        aTrialConfig = myCurrentConfig.copy();
                        aTrialConfig.setCoordinate (i, aNewCoord);
                        VisitedInfo aInfo =
                            (VisitedInfo) (myVisitedMap.get (aTrialConfig));
                        // Non-tabu here is the converse of the distance-1 test: a gap strictly
                        // greater than L.
                        if (aInfo == null ||
                            myStepCount - aInfo.myLastVisitStepCount > myTabuLength)
                            {
                            myCurrentConfig = aTrialConfig;
                            return;
                            }
                        }
                    }
                }
            }
        while (aTrialConfig != null);
        // This is reached only when every in-bounds move at every distance is tabu; the exception
        // propagates out of step().
        throw new IllegalStateException
            ("ReactiveTabuSearch could not find a trial configuration");
        }

    }
