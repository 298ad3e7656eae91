package ia.portfolio;

import jclient.Instrument2;

/**
 * One contract an order trades, as its portfolio impact is worked out: the contract and the value
 * the order adds to the portfolio in it (negative for a sale).
 */
public interface PortfolioLeg {

	Instrument2 getContract();

	double getValue();
}
