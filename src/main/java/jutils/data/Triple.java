/*
 * Immutable three-value counterpart of Quad with protected getters; equals and hashCode cover all
 * three fields and match only identical runtime classes.
 */
package jutils.data;

import jutils.Log;

public abstract class Triple<A,B,C>{
	@Override
	public final boolean equals(Object obj) {
	    if (obj == this) return true;
	    // A null or differently subclassed argument returns false before the cast, so the cast
	    // below cannot fail.
	    if (obj == null || obj.getClass() != getClass()) return false;
	
	    Triple other = (Triple)obj;
	    return (Log.areEqual(first, other.first) && Log.areEqual(second, other.second) && Log.areEqual(third, other.third));
	}
	
	@Override
	public final int hashCode() {
	    return Log.hash(first,second,third);
	}
	
	private final A first;
	private final B second;
	private final C third;
	
	protected final A getFirst() {
		return first;
	}
	
	protected final B getSecond() {
		return second;
	}
	
	protected final C getThird() {
		return third;
	}
	
	
	
	public Triple(A a, B b, C c) {
	    first = a;
	    second = b;
	    third = c;
	}
}
