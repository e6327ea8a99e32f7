/*
 * Tests the graph coloring program and the reactive tabu search it runs. Small graph files are
 * written to a temporary folder, and the program's last output line is checked for a proper
 * coloring. The search's constructor and its restart step are also checked directly.
 */
package edu.rit.discreteopt.test;

import edu.rit.MainOutput;
import edu.rit.discreteopt.ReactiveTabuSearch;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class GraphColoring01Test
    {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File graph
        (String theText)
        throws Exception
        {
        File file = folder.newFile();
        Files.write (file.toPath(), theText.getBytes());
        return file;
        }

    private static String lastLine
        (String theOutput)
        {
        String[] lines = theOutput.trim().split ("\n");
        return lines[lines.length - 1];
        }

    @Test
    public void searchEndsInAProperColoring()
        throws Throwable
        {
        String cycle = graph ("6\n0 1\n1 2\n2 3\n3 4\n4 5\n5 0\n").getPath();
        // A line count of 0 makes MainOutput return as soon as main does, since a split never
        // yields fewer than one element.
        String output = MainOutput.run (GraphColoring01::main, 0, cycle, "3", "1", "200");
        assertTrue (lastLine (output),
            lastLine (output).contains ("badEdgeCount=0,colorCount=2,"));
        // A second run with the same arguments must print exactly the same output.
        assertEquals (output, MainOutput.run (GraphColoring01::main, 0, cycle, "3", "1", "200"));

        // All three edges sit on one line, so the graph reader is expected to accept
        // whitespace-separated numbers regardless of line breaks; an odd cycle needs three colors.
        String triangle = graph ("3\n0 1 1 2 2 0\n").getPath();
        assertTrue (lastLine (MainOutput.run (GraphColoring01::main, 0, triangle, "3", "5", "200"))
            .contains ("badEdgeCount=0,colorCount=3,"));
        }

    @Test
    public void searchRules()
        throws Exception
        {
        assertThrows (NullPointerException.class, () ->
            new ReactiveTabuSearch<Coloring> (null));

        // With one color there is no neighbor, so each step restarts; the
        // restarted coloring is no better, so the best stays the first.
        Coloring start = new Coloring
            (new Graph (graph ("2\n0 1\n")), new Random (1), 1);
        ReactiveTabuSearch<Coloring> search =
            new ReactiveTabuSearch<Coloring> (start);
        search.step();
        // The current configuration is a new object that still equals the start.
        assertNotSame (start, search.getCurrentConfiguration());
        assertEquals (start, search.getCurrentConfiguration());
        assertSame (start, search.getBestConfiguration());
        }

    }
