package jclient;

/**
 * A column whose value a row can hold for it. A direct supplier's value is read from the row
 * itself; one that is not direct computes it elsewhere, and the row is read only once it holds a
 * value for it.
 */
public interface ValueSupplier
{
	default boolean isDirect() {
		return true;
	}
}
