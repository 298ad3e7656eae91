package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Bar2;

/**
 * An underlying in the model hierarchy, with the dividends and interest rates its models use.
 */
public class UnderlyingNode {

	private final ContractID contractId;
	private volatile DividendSeries dividends;
	private volatile Bar2 interestRates;

	public UnderlyingNode(ContractID contractId) {
		this.contractId = contractId;
	}

	public ContractID getContractId() {
		return contractId;
	}

	/**
	 * @return the dividends; null before any arrived
	 */
	public DividendSeries getDividends() {
		return dividends;
	}

	public void setDividends(DividendSeries dividends) {
		this.dividends = dividends;
	}

	/**
	 * @return the interest rates of the underlying's currency; null before any arrived
	 */
	public Bar2 getInterestRates() {
		return interestRates;
	}

	public void setInterestRates(Bar2 interestRates) {
		this.interestRates = interestRates;
	}
}
