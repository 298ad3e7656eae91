/*
 * Routes account events into the updater of an AccountPanel. A single position is wrapped in a
 * one-element array, a non-IB portfolio update is wrapped in a PortfolioUpdateTask, and model
 * create or delete requests push the panel's model account list. Only the two-argument constructor
 * is reachable from outside.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest$RequestType;

import jutils.Log;

class AccountDelegate extends AccountEventAdapter{
	final AccountPanel delegate;

	private AccountDelegate(AccountPanel a) {
		delegate = a;
	}

	@Override
	public void onOrderStatus(AccountInfo account) {
		AccountPanel.getUpdater(delegate).update(account);
	}

	@Override
	public void notifyOrder(KeyValuePair status, boolean arg1) {
		AccountPanel.getUpdater(delegate).update(status);
	}

	@Override
	public void notifyPortfolio(PortfolioCashPosition cashPosition,
			PortfolioType type) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		// With the dimension cache null, an IB portfolio passes its cash position straight to the
		// updater and any other type goes in as a PortfolioUpdateTask. Either way the method
		// returns after that one update. Only while the cache is set does the final direct update
		// of the cash position run.
		if(l==null){
			if (type == PortfolioType.IB) {
				AccountPanel.getUpdater(delegate).update(cashPosition);
			} else
				AccountPanel.getUpdater(delegate).update(
						new PortfolioUpdateTask(this, cashPosition, type));
			if(l==null){
				return;
			
			}
		}
			AccountPanel.getUpdater(delegate).update(cashPosition);		
	
	}

	@Override
	public void notifyOrders(KeyValuePair[] status) {
		AccountPanel.getUpdater(delegate).update(status);
	}

	@Override
	public void notifyPosition(PortfolioCashPosition position) {
		AccountPanel.getUpdater(delegate).update(new PortfolioCashPosition[] { position });
	}

	@Override
	public void notifyOrderRemoved(KeyValuePair key, boolean arg1) {
		AccountPanel.getUpdater(delegate).update(key);
	}

	@Override
	public void onDimensionRequest(AccountSpec spec,
			FixDimensionRequest$RequestType requestType, String string) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
			// Requests for non-model specs are ignored. For a model, CREATE_MODEL always pushes
			// the model accounts, while DELETE_MODEL does so only while the cache is null.
			if(spec.isModel()){
			if((requestType==FixDimensionRequest$RequestType.CREATE_MODEL) ||
					((l==null) && (requestType==FixDimensionRequest$RequestType.DELETE_MODEL))){
				AccountPanel.getUpdater(delegate).update(AccountPanel.getModelAccounts());
			}
		}
	}

	/**
	 * The access argument is not kept and only selects this constructor.
	 */
	AccountDelegate(AccountPanel a, PanelAccess access) {
		this(a);
	}
}
