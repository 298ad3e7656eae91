package feature.performance;

/**
 * How the ratio (a count) that a spread analyzer request carries beside it is to be read. The
 * requests hand it on to the price scan service as it is; none of the program's code names one of
 * its values, so it declares none.
 */
public enum RatioType {
}
