package trader.order.entry;

import jclient.Instrument2;

import norrivio.algo.AlgoAttribute;

/**
 * The row of an algo's size limit: the editor of the upper limit and, beside it, the editor of the
 * second (lower) limit. The ticket's size spinner is held between the two.
 */
class SizeLimitRow extends AttributeEditor {

	private final AttributeEditor second;

	SizeLimitRow(AlgoAttribute upper, AlgoAttribute lower, AlgorithmWindow context) {
		super(upper, context);
		this.second = new AttributeEditor(lower, context);
	}

	AttributeEditor getSecond() {
		return second;
	}

	/** The value of the second (lower) limit. */
	Object getValue2() {
		return second.getValue();
	}

	/** The upper limit as its component shows it, read for the contract's exchange. */
	Object readComponentValue(Instrument2 contract, boolean silent) {
		return readComponentValue(contract.getExchange(), silent);
	}
}
