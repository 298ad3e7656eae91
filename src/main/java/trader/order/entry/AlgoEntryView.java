package trader.order.entry;

import trader.common.TraderException;

/**
 * What an algorithm's attribute rules read of the order being entered: its symbol and the
 * account's position, cost basis, market value, P&L and risk value in it.
 */
public interface AlgoEntryView {

	String getSymbol();

	int getPosition() throws TraderException;

	double getCostBasis() throws TraderException;

	double getMarketValue() throws TraderException;

	double getPnl() throws TraderException;

	double getRiskValue() throws TraderException;
}
