package edu.rit.discreteopt.test;

import edu.rit.discreteopt.Configuration;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Random;

/**
 * Class Coloring encapsulates a proposed graph coloring.
 */
public class Coloring
    extends Configuration<Coloring>
    {

// Hidden data members.

    // Graph being colored.
    private Graph graph;

    // PRNG.
    private Random prng;

    // Maximum number of colors allowed.
    private int maxColor;

    // Coloring vertex colors.
    private int[] vertexColor;

    // Goodness criterion #1: Number of bad edges.
    private int badEdgeCount;

    // Goodness criterion #2: Number of colors used.
    private int colorCount;

// Exported constructors.

    private Coloring()
        {
        }

    /**
     * Construct a new coloring for the given graph. The colors are
     * randomly generated.
     *
     * @param  theGraph      Graph to be colored.
     * @param  thePRNG       PRNG.
     * @param  theMaxColor   Maximum number of colors allowed.
     */
    public Coloring
        (Graph theGraph,
         Random thePRNG,
         int theMaxColor)
        {
        // The PRNG is shared with every neighbor and random restart, so one seed fixes the whole
        // run.
        graph = theGraph;
        prng = thePRNG;
        maxColor = theMaxColor;
        int aVertexCount = theGraph.N();
        vertexColor = new int [aVertexCount];
        for (int v = 0; v < aVertexCount; ++ v)
            vertexColor[v] = prng.nextInt (theMaxColor);
        // evaluate() must run after vertexColor is filled, because both counts are derived from
        // it.
        evaluate();
        }

// Exported operations.

    /**
     * {@inheritDoc}
     */
    public Coloring getRandomConfiguration()
        {
        // This builds a fresh random coloring of the same graph that draws from the same PRNG.
        return new Coloring (graph, prng, maxColor);
        }

    /**
     * {@inheritDoc}
     */
    public Iterator<Coloring> iterator()
        {
        // Neighbors change the color of one vertex by -1 or +1, staying
        // within the range 0 .. maxColor-1.
        return new Iterator<Coloring>()
            {
            // Neighbors come in the order v0-1, v0+1, v1-1, v1+1, and so on.
            private int v = 0;
            private int delta = -1;
            // This must be declared after v and delta, because field initializers run in order and
            // nextColoring() reads both.
            private Coloring next = nextColoring();

            private Coloring nextColoring()
                {
                int aVertexCount = graph.N();
                Coloring aNext = null;
                while (v < aVertexCount && aNext == null)
                    {
                    // Color 0 has no -1 neighbor, so the loop switches to +1 for the same vertex.
                    if (delta == -1 && vertexColor[v] == 0)
                        {
                        delta = 1;
                        continue;
                        }
                    // The top color has no +1 neighbor, so the loop moves on to the next vertex.
                    // With maxColor 1 every vertex is skipped and there are no neighbors.
                    if (delta == 1 && vertexColor[v] == maxColor - 1)
                        {
                        ++ v;
                        delta = -1;
                        continue;
                        }

                    aNext = new Coloring();
                    aNext.graph = graph;
                    aNext.prng = prng;
                    aNext.maxColor = maxColor;
                    // The clone keeps the neighbor's array separate, so changing one color leaves
                    // this coloring intact.
                    aNext.vertexColor = vertexColor.clone();
                    aNext.vertexColor[v] += delta;
                    aNext.evaluate();

                    // The state advances after building a neighbor, so the next call resumes at
                    // the following move.
                    if (delta == -1)
                        delta = 1;
                    else
                        {
                        ++ v;
                        delta = -1;
                        }
                    }
                // Null once all vertices are done; hasNext() then returns false. There are at most
                // 2*N neighbors.
                return aNext;
                }

            public boolean hasNext()
                {
                return next != null;
                }

            public Coloring next()
                {
                Coloring theResult = next;
                next = nextColoring();
                return theResult;
                }

            public void remove()
                {
                throw new UnsupportedOperationException();
                }
            };
        }

    /**
     * {@inheritDoc}
     */
    public int compareTo
        (Coloring otherConfig)
        {
        // Bad edges decide first. (0 bad, 5 colors) beats (1 bad, 2 colors).
        if (this.badEdgeCount < otherConfig.badEdgeCount)
            return -1;
        if (this.badEdgeCount > otherConfig.badEdgeCount)
            return 1;
        if (this.colorCount < otherConfig.colorCount)
            return -1;
        if (this.colorCount > otherConfig.colorCount)
            return 1;
        return 0;
        }

    /**
     * Determine if this coloring is equal to the given object.
     *
     * @param  theObject  Any object.
     *
     * @return  True if <TT>theObject</TT> is a Coloring instance whose
     *          vertex colors all equal the corresponding vertex colors of
     *          this coloring, false otherwise.
     */
    public boolean equals
        (Object theObject)
        {
        // Equality uses only the colors, matching hashCode(); visit tracking depends on this.
        // compareTo may return 0 for colorings that are not equal.
        return
            theObject instanceof Coloring &&
            Arrays.equals (this.vertexColor,
                           ((Coloring)theObject).vertexColor);
        }

    /**
     * Calculate a hash code value for this configuration.
     *
     * @return  Hash code value.
     */
    public int hashCode()
        {
        return Arrays.hashCode (vertexColor);
        }

    /**
     * Get a string version of this configuration.
     *
     * @return  String version.
     */
    public String toString()
        {
        StringBuilder b = new StringBuilder();
        b.append ("Coloring(");
        b.append ("badEdgeCount=");
        b.append (badEdgeCount);
        b.append (",colorCount=");
        b.append (colorCount);
        for (int i = 0; i < vertexColor.length; ++ i)
            {
            b.append(',');
            b.append (i);
            b.append('=');
            // Colors print as letters from 'A'; colors 26 and up print as characters after 'Z'.
            b.append ((char)('A' + vertexColor[i]));
            }
        b.append(')');
        return b.toString();
        }

// Hidden operations.

    /**
     * Evaluate this coloring.
     */
    private void evaluate()
        {
        // Compute badEdgeCount by counting the number of edges whose two
        // vertices are the same color.
        badEdgeCount = 0;
        // Each edge in the file counts once, so repeated edges count more than once and a
        // self-loop is always bad.
        for (Edge e : graph)
            if (vertexColor[e.v1] == vertexColor[e.v2])
                ++ badEdgeCount;

        // Compute colorCount by putting the colors into a bit set and
        // counting the bits.
        BitSet b = new BitSet (maxColor);
        // The cardinality is the number of distinct colors in use, not maxColor.
        for (int i = 0; i < vertexColor.length; ++ i)
            b.set (vertexColor[i]);
        colorCount = b.cardinality();
        }

    }
