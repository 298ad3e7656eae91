package belvalio;

/**
 * Called back with two values, such as a status and the configuration it belongs to.
 */
public abstract class Callback2<A, B> {
	public abstract void callback(A a, B b);
}
