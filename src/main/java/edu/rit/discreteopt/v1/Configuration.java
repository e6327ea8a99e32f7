package edu.rit.discreteopt.v1;

/**
 * Class Configuration encapsulates a current configuration in search
 * of a global optimum.
 * <P>
 * A configuration is represented as a point in an N-dimensional integer
 * space. Each coordinate has an upper and lower bound; the only legal
 * coordinate values are the bounds and those between them.
 * <P>
 * To use Class Configuration to search for a global optimum, define a
 * subclass Configuration<i>Foo</i> of Class Configuration. Override Method
 * isBetterThan() to determine if one configuration is "better than"
 * another. Create a {@linkplain ConfigurationFactory} implementation
 * Configuration<i>Foo</i>Factory. Instantiate
 * Configuration<i>Foo</i>Factory and use it, along with the {@linkplain
 * ReactiveTabuSearch} class, to search for the global optimum.
 */
public abstract class Configuration
    {

// Hidden data members.

    // Array containing the configuration coordinates.
    private int[] myCoordinates;

    // This configuration's hash code.
    private int myHashCode;

// Exported constructors.

    /**
     * Construct a new configuration object with the given configuration
     * coordinates.
     *
     * @param  theCoordinates  Array containing the configuration
     *                         coordinates.
     *
     * @exception  NullPointerException
     *     (unchecked exception) Thrown if <TT>theCoordinates</TT> is null.
     */
    public Configuration
        (int[] theCoordinates)
        {
        if (theCoordinates == null)
            throw new NullPointerException();
        // The array is stored, not copied, so later writes to it bypass the hash code kept by
        // setCoordinate.
        myCoordinates = theCoordinates;
        // The hash code is the sum of the coordinates: (1,2,3) and (3,2,1) both hash to 6, and
        // equals() tells them apart.
        computeHashCode();
        }

    /**
     * Construct a new configuration object by duplicating another
     * configuration object.
     */
    public Configuration
        (Configuration theConfig)
        {
        // The array is cloned so the duplicate changes independently; the hash code carries over
        // because the coordinates match. A null argument throws NullPointerException here.
        myCoordinates = theConfig.myCoordinates.clone();
        myHashCode = theConfig.myHashCode;
        }

// Exported operations.

    /**
     * Get the number of coordinates in this configuration.
     *
     * @return  Number of coordinates.
     */
    public int size()
        {
        return myCoordinates.length;
        }

    /**
     * Get a coordinate of this configuration.
     *
     * @param  theIndex  Index in the range 0 to {@link #size()} - 1.
     *
     * @return  Coordinate value.
     */
    public int getCoordinate
        (int theIndex)
        {
        return myCoordinates[theIndex];
        }

    /**
     * Set a coordinate of this configuration.
     *
     * @param  theIndex  Index in the range 0 to {@link #size()} - 1.
     * @param  theValue  Coordinate value.
     */
    public void setCoordinate
        (int theIndex,
         int theValue)
        {
        // This keeps the hash equal to the coordinate sum without a full pass: with hash 6,
        // setting a 2 to 5 gives 6-2+5=9. A configuration must not change while it is a key in a
        // hash map or set.
        myHashCode -= myCoordinates[theIndex];
        myCoordinates[theIndex] = theValue;
        myHashCode += theValue;
        }

    /**
     * Create a copy of this configuration.
     *
     * @return  New configuration object.
     */
    abstract public Configuration copy();

    /**
     * Determine whether this configuration is better than the given
     * configuration.
     *
     * @param  theOtherConfig  Other configuration.
     *
     * @return  True if this configuration is better than {@code
     *          theOtherConfig}, false otherwise.
     */
    abstract public boolean isBetterThan
        (Configuration theOtherConfig);

    /**
     * Determine if this configuration is equal to the given object.
     *
     * @param  obj  Any object.
     *
     * @return  True if <TT>obj</TT> is a {@linkplain Configuration}
     *          instance and all its coordinates equal the corresponding
     *          coordinates of this configuration, false otherwise.
     */
    public boolean equals
        (Object obj)
        {
        // Any two Configuration subclasses with the same coordinates compare equal.
        if (obj instanceof Configuration)
            {
            Configuration aConfig = (Configuration)obj;
            int aCount = myCoordinates.length;
            // Configurations of different lengths are never equal.
            if (aConfig.myCoordinates.length != aCount)
                return false;
            for (int i = 0; i < aCount; ++ i)
                if (this.myCoordinates[i] != aConfig.myCoordinates[i])
                    return false;
            return true;
            }
        else
            {
            return false;
            }
        }

    /**
     * Calculate a hash code value for this configuration.
     *
     * @return  Hash code value.
     */
    public int hashCode()
        {
        return myHashCode;
        }

    /**
     * Get a string version of this configuration.
     *
     * @return  String version, "Configuration(<I>N</I>,<I>N</I>,...)".
     */
    public String toString()
        {
        StringBuffer buf = new StringBuffer();
        int aCount = myCoordinates.length;
        // Starting true keeps a comma from being written before the first coordinate.
        boolean hasComma = true;
        buf.append ("Configuration(");
        for (int i = 0; i < aCount; ++ i)
            {
            if (hasComma) hasComma = false;
            else buf.append (',');
            buf.append (myCoordinates[i]);
            }
        buf.append (')');
        return buf.toString();
        }

// Hidden operations.

    /**
     * Compute the hash code of this configuration from all its
     * coordinates.
     */
    private void computeHashCode()
        {
        // The int sum wraps on overflow, the same way setCoordinate's updates do, so both stay
        // consistent.
        myHashCode = 0;
        int aCount = myCoordinates.length;
        for (int i = 0; i < aCount; ++ i)
            myHashCode += myCoordinates[i];
        }

    }
