package jutils;

/** Is told each new state. */
public interface Listener<S> {

	void onState(S state);
}
