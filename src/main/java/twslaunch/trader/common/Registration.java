package twslaunch.trader.common;

/**
 * What a registration hands back: closing it ends the registration.
 */
public interface Registration extends AutoCloseable {
	@Override
	void close();
}
