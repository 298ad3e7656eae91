/*
 * Builds the JalvaTra handed out by this SingletonSupplier subclass, wiring it to the services
 * exposed by a ServiceLocator.
 */
package brokerage;

import com.ib.jolt.util.SingletonSupplier;

import ia.jalvatra.JalvaTra;

class JalvaTraSupplier extends SingletonSupplier<JalvaTra> {
	
	final ServiceLocator owner;
	
	JalvaTraSupplier( ServiceLocator owner) {
		super();
		this.owner = owner;
	}
	
	/** @see com.ib.jolt.util.SingletonSupplier#createInstance() */
	@Override protected JalvaTra createInstance() {
		// Every dependency is read from owner only when this runs, so owner must be able to supply
		// all of them by then.
		return new JalvaTra( owner.dataProvider(), owner.accountProvider(), owner.contractProvider(), owner.marketDataProvider(), owner.orderProvider(), owner.positionProvider(), 
				owner.portfolioProvider(), owner.executionProvider(), owner.settingsProvider(), owner.eventBus(), owner.riskServer().service(), 
				owner.scheduler(), owner.timeProvider() );
	}
}
