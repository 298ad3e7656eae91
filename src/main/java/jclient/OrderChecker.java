package jclient;

/**
 * A test that an order passes or fails (same state as another order, an order criterion, a
 * compliance rule).
 */
public interface OrderChecker
{
	boolean comply(OpenOrder order);
}
