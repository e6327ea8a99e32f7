/*
 * Runs the bounded-integer reactive tabu search on a two-coordinate quadratic whose minimum is at
 * (3,-2). The test checks that every current configuration stays within the bounds and that the
 * best one found after 200 steps is that optimum.
 */
package edu.rit.discreteopt.v1;

import java.util.Random;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ReactiveTabuSearchTest
    {

    // Minimize (x-3)^2 + (y+2)^2 over -5 <= x, y <= 5.
    private static class Point
        extends Configuration
        {
        Point (int[] theCoordinates)
            {
            super (theCoordinates);
            }

        Point (Point thePoint)
            {
            super (thePoint);
            }

        /**
         * For (-5,-5), x is -8 and y is -3, giving 73; the value is 0 only at (3,-2).
         */
        int f()
            {
            int x = getCoordinate (0) - 3;
            int y = getCoordinate (1) + 2;
            return x*x + y*y;
            }

        /**
         * Builds a Point, not a plain Configuration, so copies made through copy() are still
         * Points that isBetterThan can cast.
         */
        public Configuration copy()
            {
            return new Point (this);
            }

        public boolean isBetterThan
            (Configuration theOtherConfig)
            {
            // Only a strictly smaller f counts as better, so equal values are not an improvement.
            return f() < ((Point) theOtherConfig).f();
            }
        }

    private static class PointFactory
        implements ConfigurationFactory
        {
        /**
         * A fixed seed makes the random configurations repeatable from run to run.
         */
        private Random prng = new Random (1);

        public int size()
            {
            return 2;
            }

        public int getLowerBound
            (int theIndex)
            {
            return -5;
            }

        public int getUpperBound
            (int theIndex)
            {
            return 5;
            }

        public Configuration createLowerConfiguration()
            {
            return new Point (new int[] {-5, -5});
            }

        public Configuration createUpperConfiguration()
            {
            return new Point (new int[] {5, 5});
            }

        public Configuration createRandomConfiguration()
            {
            // nextInt(11) gives 0 to 10, so each coordinate falls in -5 to 5, the same range as
            // the bounds.
            return new Point (new int[]
                {prng.nextInt (11) - 5, prng.nextInt (11) - 5});
            }
        }

    @Test
    public void searchReachesTheOptimumWithinTheBounds()
        {
        ReactiveTabuSearch search = new ReactiveTabuSearch (new PointFactory());
        while (search.getStepCount() < 200)
            {
            search.step();
            Configuration config = search.getCurrentConfiguration();
            for (int i = 0; i < 2; ++ i)
                {
                // The configuration's text is the failure message, so any point outside the bounds
                // is shown.
                assertTrue (config.toString(),
                    -5 <= config.getCoordinate (i) &&
                    config.getCoordinate (i) <= 5);
                }
            }
        assertEquals ("Configuration(3,-2)",
            search.getBestConfiguration().toString());
        }

    @Test
    public void nullFactoryIsRefused()
        {
        assertThrows (NullPointerException.class, () ->
            new ReactiveTabuSearch (null));
        }

    }
