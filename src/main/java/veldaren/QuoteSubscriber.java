package veldaren;

/**
 * Receives the quotes of the contract a component subscribed to.
 */
public interface QuoteSubscriber {
}
