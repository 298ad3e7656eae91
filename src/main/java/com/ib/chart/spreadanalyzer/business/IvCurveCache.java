/*
 * Subscription cache of fitted IV curves per underlying, used by DirectVolatilityFetcher.
 * Listening on a key opens one regular volatility-curve subscription for that ContractID, whose
 * updates go to a CurveUpdateListener bound to this cache. Stopping closes and forgets the
 * subscription. The error value and the default value are both empty maps, so a failed or absent
 * lookup reads as "no curves" rather than null.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.IVFitCurve;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nia.VolCurveSubscription;

/**
 * 
 * Associative cache that maps conIds of underlyings to one or more IV curves.
 * 
 */
final class IvCurveCache extends ContractSubscriptionCache<Map<String, IVFitCurve>> {
	/**
	 * The active channels we are listening on.
	 */
	private final Map<ContractID, VolCurveSubscription> subscriptions = new HashMap<ContractID, VolCurveSubscription>();

	IvCurveCache() {
		super(null);
	}

	@Override
	protected Map<String, IVFitCurve> errorValue(String key) {
		return Collections.emptyMap();
	}

	@Override
	protected Map<String, IVFitCurve> defaultValue() {
		return Collections.emptyMap();
	}

	@Override
	protected void startListening(ContractID key) {

		String[] astr = ScreenshotRepeater.flags();
		// A key that already has a channel is not subscribed again; its existing channel is asked
		// to refresh instead.
		VolCurveSubscription channel = subscriptions.get(key);
		if (astr == null && channel == null) {

			channel = new VolCurveSubscription(key, VolCurveType.REGULAR,
					new CurveUpdateListener(this, key));
			subscriptions.put(key, channel);
			channel.subscribe();
			return;

		}

		channel.refresh();
	}

	@Override
	protected void stopListening(ContractID key) {
		// The channel is removed from the map before it is desubscribed, so a later startListening
		// for the same key opens a fresh subscription.
		VolCurveSubscription channel = subscriptions.remove(key);

		String[] astr = ScreenshotRepeater.flags();
		if (astr == null && channel == null) {
			return;
		}
		channel.desubscribe();
	}
}
