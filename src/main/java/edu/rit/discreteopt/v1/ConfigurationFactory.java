package edu.rit.discreteopt.v1;

/**
 * Interface ConfigurationFactory is the interface to a factory object that
 * creates configuration objects used in the search for a global optimum.
 * <P>
 * To search for a global optimum using Class {@linkplain Configuration},
 * define a subclass Configuration<i>Foo</i> of Class Configuration and an
 * implementation Configuration<i>Foo</i>Factory of Interface
 * ConfigurationFactory. Instantiate Configuration<i>Foo</i>Factory and use
 * it, along with the {@linkplain ReactiveTabuSearch} class, to search for
 * the global optimum.
 */
public interface ConfigurationFactory
    {

// Exported operations.

    /**
     * Get the number of coordinates in the configurations produced by this
     * configuration factory.
     *
     * @return  Number of coordinates.
     */
    public int size();

    /**
     * Get the lower bound of coordinate #I in the configurations produced
     * by this configuration factory.
     *
     * @param  theIndex  Index in the range 0 to {@link #size()} - 1.
     *
     * @return  Lower bound. If {@code theIndex} is not in the range 0 to
     *          {@link #size()} - 1, the returned value is not specified.
     */
    public int getLowerBound
        (int theIndex);

    /**
     * Get the upper bound of coordinate #I in the configurations produced
     * by this configuration factory.
     *
     * @param  theIndex  Index in the range 0 to {@link #size()} - 1.
     *
     * @return  Upper bound. If {@code theIndex} is not in the range 0 to
     *          {@link #size()} - 1, the returned value is not specified.
     */
    public int getUpperBound
        (int theIndex);

    /**
     * Create a lower configuration. The returned lower configuration has
     * all its coordinates equal to its lower bounds.
     *
     * @return  New configuration.
     */
    public Configuration createLowerConfiguration();

    /**
     * Create an upper configuration. The returned upper configuration has
     * all its coordinates equal to its upper bounds.
     *
     * @return  New configuration.
     */
    public Configuration createUpperConfiguration();

    /**
     * Create a random configuration. Each coordinate in the returned
     * configuration has a value between the corresponding lower and upper
     * bounds, inclusive.
     *
     * @return  New configuration.
     */
    public Configuration createRandomConfiguration();

    }
