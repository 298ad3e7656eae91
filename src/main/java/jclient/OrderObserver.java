package jclient;

import java.util.Observer;

/**
 * Observes an order: an observer that an order editor adds to the order it edits.
 */
public interface OrderObserver extends Observer
{
}
