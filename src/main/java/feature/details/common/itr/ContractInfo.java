package feature.details.common.itr;

import jclient.Instrument2;

/**
 * The contract the order details are shown for.
 */
public class ContractInfo {
	private final Instrument2 contract;

	public ContractInfo(Instrument2 contract) {
		this.contract = Instrument2.nonNull(contract);
	}

	public Instrument2 getContract() {
		return contract;
	}
}
