package edu.rit.discreteopt.test;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Scanner;

/**
 * Class Graph encapsulates a graph.
 */
public class Graph
    implements Iterable<Edge>
    {

// Hidden data members.

    // Number of vertices.
    private int N;

    // Edges.
    private LinkedList<Edge> edges = new LinkedList<Edge>();

// Exported constructors.

    /**
     * Construct a new graph read from the given file. The file contains
     * the number of vertices followed by pairs of vertex indexes, one pair
     * per edge.
     *
     * @param  theFile       Graph file.
     *
     * @exception  IOException
     *     Thrown if an I/O error occurred.
     */
    public Graph
        (File theFile)
        throws IOException
        {

        // The file is read as whitespace-separated integers.
        Scanner s = new Scanner (theFile);
        try
            {
            // The vertex count is not checked against the edge indexes; an index at or above it
            // fails later in evaluate().
            N = s.nextInt();
            // Reading stops at the first non-integer token. An odd final integer makes the second
            // nextInt throw NoSuchElementException.
            while (s.hasNextInt())
                edges.add (new Edge (s.nextInt(), s.nextInt()));
            }
        finally
            {
            s.close();
            }
        }

// Exported operations.

    /**
     * Get the number of vertices in this graph.
     *
     * @return  Number of vertices.
     */
    public int N()
        {
        return N;
        }

    /**
     * {@inheritDoc}
     */
    public Iterator<Edge> iterator()
        {
        // Edges are returned in file order.
        return edges.iterator();
        }

    }
