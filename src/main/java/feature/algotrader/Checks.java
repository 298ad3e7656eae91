package feature.algotrader;

/**
 * The session of the algo trader that an accumulate/distribute order panel belongs to.
 */
public class Checks {
}
