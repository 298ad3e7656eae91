package trader.tab;

/**
 * A page, or the tab book that shows it, as those that ask whether it is in use see it.
 */
public interface ActivePage {

	boolean isActive();
}
