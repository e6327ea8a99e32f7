package edu.rit.discreteopt.test;

/**
 * Class Edge encapsulates one edge of a {@linkplain Graph}.
 */
public class Edge
    {

// Exported data members.

    // Indexes of the edge's two vertices.
    public int v1;
    public int v2;

// Exported constructors.

    /**
     * Construct a new edge.
     *
     * @param  theV1  Index of the first vertex.
     * @param  theV2  Index of the second vertex.
     */
    public Edge
        (int theV1,
         int theV2)
        {
        v1 = theV1;
        v2 = theV2;
        }

    }
