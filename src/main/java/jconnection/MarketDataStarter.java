/*
 * Runnable that runs Utils.init for its owner and then sets the owner's context settings to
 * started. It skips the started flag only when Utils.loadStrings returns an array and the service
 * type is not MARKET_DATA.
 */
package jconnection;

import jconnection.service.ServiceType;

//-----------------------------------------------------------------------
class MarketDataStarter implements Runnable {
	//-----------------------------------------------------------------------
	final Utils     owner;
	final ServiceType  serviceType;
	//-----------------------------------------------------------------------
	MarketDataStarter(final Utils owner, final ServiceType serviceType) {
		this.owner       = owner;
		this.serviceType = serviceType;
	}

	//-----------------------------------------------------------------------
	@Override
	public void run() {
		final String[] strings = Utils.loadStrings();

		// Init runs before the service type check, so the owner is initialized even when the early
		// return leaves it unstarted.
		Utils.init(owner);

		if(strings != null) {
			if(serviceType != ServiceType.MARKET_DATA) {
				return;
			}
		}

		owner.getContext().getSettings().setStarted(true);
	}
}
