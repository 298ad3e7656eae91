package twslaunch.trader.common;

/**
 * Something that holds resources or registrations until it is destroyed.
 */
public interface Destroyable {
	void destroy();
}
