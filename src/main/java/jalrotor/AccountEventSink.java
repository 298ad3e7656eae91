/*
 * Callback contract for account events. It covers status, order and order-removal notices,
 * positions and portfolio cash, model dimension requests, FIX account data, plain messages and
 * account removal.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest$RequestType;

public interface AccountEventSink{
	void onStatusUpdate(StatusEvent event);
	void onOrderStatus(AccountInfo account);
	void notifyOrder(KeyValuePair status, boolean arg1);
	void notifyOrders(KeyValuePair[] status);
	void notifyPosition(PortfolioCashPosition cashPosition);
	void notifyPortfolio(PortfolioCashPosition cashPosition, PortfolioType type);
	void onDimensionRequest(AccountSpec spec, FixDimensionRequest$RequestType requestType, String string);
	void notifyOrderRemoved(KeyValuePair arg0, boolean arg1);
	void onFixEvent(jfix.AccountData fixResponse);
	void onMessage(String string);
	void removeAccount(AccountSpec as);
}
