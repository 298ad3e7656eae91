package jutils;

/** A piece of work, or a group of listeners, that can be cancelled. */
public interface Cancellable {

	boolean isCancelled();

	/** Ties a member (a subscription or listener) to this handle, so that cancelling ends it too. */
	void register(Object member);

	/**
	 * Ties a listener to this handle, as register() does.
	 *
	 * @return whether the listener is now a member (false once cancelled: it was destroyed at once)
	 */
	default boolean add(twslaunch.trader.common.AccountSearchListener listener) {
		register(listener);
		return !isCancelled();
	}
}
