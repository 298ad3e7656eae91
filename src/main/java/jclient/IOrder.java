package jclient;

/**
 * An order as a selection holds it.
 */
public interface IOrder
{
}
