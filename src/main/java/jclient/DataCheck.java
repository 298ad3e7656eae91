package jclient;

/**
 * The session's data check: once it has failed, orders are not transmitted from the order rows
 * until an edit resets it.
 */
public class DataCheck
{
	private volatile boolean failed;

	public boolean hasFailed() {
		return failed;
	}

	public void reset() {
		failed = false;
	}
}
