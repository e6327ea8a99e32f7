package edu.rit.discreteopt;

/**
 * Class Configuration is the abstract base class for a configuration in the
 * search for a global optimum by {@linkplain ReactiveTabuSearch}. A
 * configuration that compares less than another is better. Iterating over a
 * configuration yields the configurations in its neighborhood.
 *
 * @param  <C>  The configuration subclass itself.
 */
public abstract class Configuration<C extends Configuration<C>>
    implements Comparable<C>, Iterable<C>
    {

// Exported operations.

    /**
     * Create a random configuration, from which the search restarts.
     *
     * @return  New configuration.
     */
    public abstract C getRandomConfiguration();

    }
