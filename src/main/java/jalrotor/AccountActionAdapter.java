/*
 * Forwards account events to an AccountOwner. Order status becomes an owner update, and model
 * create or delete requests refresh the owner's model list. Account removal is handed to the
 * owner's invoke with its context, and a status update posts a StatusRefreshTask built with this
 * adapter through Log.post. Every other event keeps the empty AccountEventAdapter default.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest$RequestType;

import jutils.Log;

class AccountActionAdapter extends AccountEventAdapter {
	final AccountOwner owner;

	AccountActionAdapter(AccountOwner aOwner) {
		owner = aOwner;
	}

	@Override
	public void onOrderStatus(AccountInfo account) {
		owner.update(account);
	}

	@Override
	public void onDimensionRequest(AccountSpec spec,
			FixDimensionRequest$RequestType requestType, String string) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		// CREATE_MODEL always refreshes the model list. DELETE_MODEL refreshes it only while the
		// shared dimension cache is null, and every other request type does nothing.
		if((requestType == FixDimensionRequest$RequestType.CREATE_MODEL) || ((l==null) && (requestType == FixDimensionRequest$RequestType.DELETE_MODEL))){
			AccountOwner.getModelList(owner).refresh();
		}
	}
	
	@Override
	public void removeAccount(final AccountSpec as) {
		// Removal is wrapped in a Runnable, so the owner's invoke decides where and when it
		// actually runs.
		final Runnable run = new Runnable() {
			public void run() {
				doRemoveAccount(as);
			}
		};
		owner.invoke(owner.getContext(), run);
	}

	@Override
	public void onStatusUpdate(StatusEvent event) {
		Log.post(new StatusRefreshTask(this));
	}
	
	private void doRemoveAccount(AccountSpec spec){
		owner.removeAccount(spec);
	}

}
