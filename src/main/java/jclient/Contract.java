package jclient;

/**
 * An instrument as time and sales, option exercise and market data code name it; Instrument2 is
 * the instrument that implements it. NULL_CONTRACT is Instrument2.NONE.
 */
public interface Contract
{
	Contract NULL_CONTRACT = Instrument2.NONE;

	int getContractId();

	/** The market data record of the contract. */
	jclient.record.Record getRecord();

	/** Subscribes the listener to the fields (a bit mask) of the contract's record. */
	void addRecordListener(jclient.record.RecordListener<?> listener, int fields);

	static boolean isNull(Contract contract) {
		return contract == null || contract == NULL_CONTRACT
				|| (contract instanceof Instrument2 && Instrument2.isEmpty((Instrument2) contract));
	}

	static boolean isEmpty(Contract contract) {
		return isNull(contract);
	}

	static boolean isUnset(Contract contract) {
		return isNull(contract);
	}

	/**
	 * True when both are null, or both name the same contract.
	 */
	static boolean same(Contract a, Contract b) {
		if (isNull(a) || isNull(b)) {
			return isNull(a) && isNull(b);
		}
		return a.equals(b);
	}

	String getSymbol();

	/** Whether the contract is a crypto currency, quoted by its crypto price and size ticks. */
	boolean isCrypto();

	/** The listeners of the contract's ticks. */
	torlerel.ContractTicks getTicks();

	/** Whether the contract's views want its delayed quotes. */
	torlerel.DelayedQuoteManager getDelayedQuoteManager();

	/** Marks the contract as waiting for all its options to be added to a watchlist row. */
	void setAddAllPending(boolean pending);

	boolean isAddAllPending();
}
