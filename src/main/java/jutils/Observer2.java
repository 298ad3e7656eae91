package jutils;

/**
 * Is told when an Observable2 changes; it is handed the observed object. Observers of this
 * program name the callback in several ways: each name hands on to the next, so an observer
 * overrides the one it uses. One that overrides none ignores the change.
 */
public interface Observer2<T> {

	/** Called by Observable2 for every change. */
	default void update(T subject) {
		accept(subject);
	}

	default void accept(T subject) {
		onResult(subject);
	}

	default void onResult(T subject) {
		onValueChanged(subject);
	}

	default void onValueChanged(T subject) {
		onUpdate(subject);
	}

	default void onUpdate(T subject) {
		// the last name of the chain: an observer that overrides none ignores the change
	}
}
