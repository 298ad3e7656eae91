package jclient;

/**
 * The market that a ticket column shows: the contract and the rounding character its prices
 * are rounded with.
 */
public class MarketView
{
	private final Instrument2 contract;
	private final char roundingChar;

	public MarketView(Instrument2 contract, char roundingChar) {
		this.contract = contract;
		this.roundingChar = roundingChar;
	}

	public Instrument2 contract() {
		return contract;
	}

	public char roundingChar() {
		return roundingChar;
	}
}
