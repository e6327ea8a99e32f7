package edu.rit.discreteopt.test;

import edu.rit.discreteopt.ReactiveTabuSearch;

import java.io.File;
import java.util.Random;

/**
 * Class GraphColoring01 is the startup class for the graph coloring program
 * by reactive tabu search.
 * A configuration is the assignment of a color to each vertex. A move
 * changes the color of one vertex. The goal is to find a configuration that
 * minimizes (a) the number of bad edges, and (b) the number of colors used.
 * A bad edge is an edge whose two vertices have the same color. Criterion
 * (a) is highest priority.
 */
public class GraphColoring01
    {

// Prevent construction.

    private GraphColoring01()
        {
        }

// Main program.

    /**
     * Main program.
     */
    public static void main
        (String[] args)
        throws Exception
        {
        // Parse command line arguments.
        if (args.length != 4) usage();
        File aGraphFile = new File (args[0]);
        int aMaxColor = Integer.parseInt (args[1]);
        long aSeed = Long.parseLong (args[2]);
        // Steps count step() calls, including those that restart.
        int aSteps = Integer.parseInt (args[3]);

        // Set up Graph and Coloring.
        Graph aGraph = new Graph (aGraphFile);
        // One seeded PRNG drives every random choice, so the same file and seed repeat the same
        // run.
        Random aPRNG = new Random (aSeed);
        Coloring aBestConfig = null;

        // Perform reactive tabu search.
        ReactiveTabuSearch<Coloring> search =
            new ReactiveTabuSearch<Coloring>
                (new Coloring (aGraph, aPRNG, aMaxColor));
        // A step count of zero or less runs no steps and prints nothing.
        while (search.getStepCount() < aSteps)
            {
            search.step();
            Coloring aConfig = search.getBestConfiguration();
            // The search's best only changes on a strict improvement, so this prints one line per
            // new best, always including after step 1.
            if (aBestConfig == null ||
                aConfig.compareTo (aBestConfig) < 0)
                {
                aBestConfig = aConfig;
                // Each line gives the step count followed by the coloring's toString().
                System.out.printf ("%d. %s%n",
                    search.getStepCount(), aConfig);
                }
            }
        }

// Hidden operations.

    /**
     * Print a usage message and exit.
     */
    private static void usage()
        {
        // This exits with status 1 after printing the usage.
        System.err.println ("Usage: java edu.rit.discreteopt.test.GraphColoring01 < file> <maxColor> <seed> <steps>");
        System.err.println ("< file> = Graph input file");
        System.err.println ("<maxColor> = Maximum number of colors");
        System.err.println ("<seed> = Random seed");
        System.err.println ("<steps> = Number of steps");
        System.exit (1);
        }

    }
