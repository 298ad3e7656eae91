package trader.common;

/**
 * The window that holds the panels of activities.
 */
public interface ActivityOwner {
}
