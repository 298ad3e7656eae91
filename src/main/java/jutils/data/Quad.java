/*
 * Immutable four-value holder, usable only through subclasses since it is abstract; equality and
 * hash cover all four fields and require identical runtime classes, and the getters are protected
 * so subclasses choose what to expose.
 */
package jutils.data;

import jutils.Log;

public abstract class Quad<A,B,C,D>{

@Override
public final boolean equals(Object obj) {
    if (obj == this) return true;
    // Comparing getClass rather than using instanceof keeps equals symmetric across subclasses.
    if (obj == null || obj.getClass() != getClass()) return false;

    Quad other = (Quad)obj;
    return (Log.areEqual(first, other.first) && Log.areEqual(second, other.second) && Log.areEqual(third, other.third) && Log.areEqual(fourth, other.fourth));
}

@Override
public final int hashCode() {
    return Log.hash(first,second,third,fourth);
}

private final A first;
private final B second;
private final C third;
private final D fourth;

protected final A getFirst() {
	return first;
}

protected final B getSecond() {
	return second;
}

protected final C getThird() {
	return third;
}

protected final D getFourth() {
	return fourth;
}

public Quad(A a, B b, C c, D d) {
    first = a;
    second = b;
    third = c;
    fourth = d;
}


}
