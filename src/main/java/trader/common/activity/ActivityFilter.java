package trader.common.activity;

/**
 * The base of the filters of the activity views; each kind of filter says what it matches.
 */
public abstract class ActivityFilter {
}
