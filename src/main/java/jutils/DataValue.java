package jutils;

/** Values reported by an account data lookup, by key (see ValueSums). */
public interface DataValue {

	/** The value of the key; Double.MAX_VALUE (unset) when none was reported. */
	double get(String name);
}
