package jclient;

/**
 * Receives the products that a product chooser's request found.
 */
public interface ProductSelectionListener extends RequestCallback
{
}
