package jutils;

/** A piece of work, or a group of listeners, that can be cancelled. */
public interface Cancellable {

	boolean isCancelled();

	/** Ties a member (a subscription or listener) to this handle, so that cancelling ends it too. */
	void register(Object member);
}
