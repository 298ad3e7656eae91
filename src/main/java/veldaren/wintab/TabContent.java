package veldaren.wintab;

/**
 * The content of a tab: whether it takes input and observes market data, told when its data
 * becomes available or unavailable, and sending tab events to its listeners.
 */
public interface TabContent {

	boolean isEnabled();

	boolean isObserving();

	void onAvailabilityChanged(boolean isAvailable);

	void addListener(TabEventListener listener);

	void removeListener(TabEventListener listener);
}
