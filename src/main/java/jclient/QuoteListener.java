package jclient;

import jclient.record.QuoteField;

/**
 * Listens to the quote of a contract: a tick of the contract, a new value of one of its quote
 * fields, or a change of its quote's status (live or not). A listener overrides the events that
 * it acts on; the others pass it by.
 */
public interface QuoteListener
{
	/**
	 * The contract ticked.
	 */
	default void tick(Contract contract) {
		// not of interest to this listener
	}

	/**
	 * One of the quote's fields took a new value.
	 */
	default void onQuote(double value, QuoteField field) {
		// not of interest to this listener
	}

	/**
	 * The quote became live (true) or stopped (false).
	 */
	default void onStatus(boolean status) {
		// not of interest to this listener
	}
}
