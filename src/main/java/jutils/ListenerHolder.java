package jutils;

/** Something listeners can be taken off. */
public interface ListenerHolder<L> {

	void removeListener(L listener);
}
