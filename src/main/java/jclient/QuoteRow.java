package jclient;

import jclient.record.KeepAliveListener;

/**
 * A table row that shows the quote of a contract: the contract, the contract whose description
 * it shows, and which market data it shows on top.
 */
public interface QuoteRow extends KeepAliveListener
{
	Instrument2 contract();

	TopView topView();

	/**
	 * The contract that the row describes; the row's own contract unless a row shows another.
	 */
	default ContractInfo displayContract() {
		return contract();
	}
}
