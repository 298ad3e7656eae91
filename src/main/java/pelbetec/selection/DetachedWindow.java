package pelbetec.selection;

/**
 * A window taken out of its page; the popup menus of its tables leave out the entries that only a
 * page offers.
 */
public interface DetachedWindow {
}
