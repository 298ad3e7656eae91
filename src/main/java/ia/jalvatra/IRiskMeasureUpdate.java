package ia.jalvatra;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskMeasureValue;

/**
 * The risk measures of a contract as the risk client fills them: the price it is marked at, and
 * whether that price, the contract and its reference futures are all known.
 */
public interface IRiskMeasureUpdate extends RiskMeasureITF {

	/** Marks the contract at the price. */
	void setPrice(RiskMeasureValue value);

	/** The price the contract is marked at, or null before one is set. */
	RiskMeasureValue getValue();

	/** A price was set. */
	boolean isPriced();

	/** The contract's details arrived. */
	boolean isResolved();

	/** Priced and resolved, and so is each reference future the contract is priced off. */
	boolean isReady();
}
