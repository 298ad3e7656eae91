package jfix;

/**
 * The status of an order as its state model reports it: the FIX order status code (tag 39).
 */
public interface OrderStatus
{
	char getCode();
}
