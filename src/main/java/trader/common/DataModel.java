package trader.common;

/**
 * The data behind a tab.
 */
public interface DataModel {
}
