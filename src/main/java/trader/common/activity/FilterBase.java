package trader.common.activity;

/**
 * The base of the filters of reports; each kind of filter says which reports it accepts.
 */
public abstract class FilterBase {
}
