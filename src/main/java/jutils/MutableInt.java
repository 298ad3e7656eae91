package jutils;

/** An int that can be changed in place, for counting from inner classes and lambdas. */
public class MutableInt {

	private int value;

	public MutableInt() {
	}

	public MutableInt(int value) {
		this.value = value;
	}

	public int get() { return value; }
	public void set(int v) { value = v; }

	/** Adds one; returns the new value. */
	public int increment() { return ++value; }

	/** Subtracts one; returns the new value. */
	public int decrement() { return --value; }
}
