/*
 * Gives no-op versions of every AccountEventSink callback, so a subclass overrides only the events
 * it handles. It also holds the static dimension cache. Many classes in this package read that
 * cache and branch on whether it is null.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest$RequestType;

import jutils.Log;

public class AccountEventAdapter implements AccountEventSink{
	
	static {
		if (getDimensionCache() != null)
			setDimensionCache(new Log[4]);
	}
		
	@Override
	public void onOrderStatus(AccountInfo account) {
		
	}
	@Override
	public void notifyOrder(KeyValuePair status, boolean arg1) {	
	}
	@Override
	public void notifyPortfolio(PortfolioCashPosition cashPosition, PortfolioType type) {
		
	}
	@Override
	public void notifyOrders(KeyValuePair[] status) {
		
	}
	@Override
	public void onStatusUpdate(StatusEvent event) {
		
	}
	@Override
	public void onDimensionRequest(AccountSpec spec,
			FixDimensionRequest$RequestType requestType, String string) {
		
	}
	@Override
	public void notifyOrderRemoved(KeyValuePair arg0, boolean arg1) {
		
	}
	@Override
	public void notifyPosition(PortfolioCashPosition position) {
		
	}
	@Override
	public void onFixEvent(jfix.AccountData fixResponse) {
		
	}
	@Override
	public void onMessage(String string) {
	}

	@Override
	public void removeAccount(AccountSpec as) {
	}
	
	/**
	 * Shared across the process through the static accessors. The classes here read it once into a
	 * local at the start of each call, so a replacement takes effect from their next call.
	 */
	private static Log[] dimensionCache;
	
	public static void setDimensionCache(Log[] l){
		dimensionCache=l;
	}
	
	public static Log[] getDimensionCache(){
		return dimensionCache;
	}
	
}
