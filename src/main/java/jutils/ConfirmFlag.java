package jutils;

/** Whether the user has confirmed: shared between an order's confirmation steps. */
public class ConfirmFlag {

	private volatile boolean set;

	public boolean isSet() { return set; }
	public void set(boolean value) { set = value; }
}
