package ia.jalvatra;

import brokerage.PriceUtils;

/**
 * A position of a snapshot whose risk the risk client holds as an entry, e.g. a cash position
 * marked at the price of the bond under it.
 */
class ContractRiskEntry {
	private final PriceUtils position;
	private final JalvaTraEntry contractRisk;

	ContractRiskEntry(PriceUtils position, JalvaTraEntry contractRisk) {
		this.position = position;
		this.contractRisk = contractRisk;
	}

	PriceUtils getPosition() {
		return position;
	}

	JalvaTraEntry getContractRisk() {
		return contractRisk;
	}
}
