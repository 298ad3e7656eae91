package jclient;

/**
 * Where the contract that a selection dialog resolves is delivered (an order ticket, a combo
 * window, a basket).
 */
public interface ResultSink
{
}
