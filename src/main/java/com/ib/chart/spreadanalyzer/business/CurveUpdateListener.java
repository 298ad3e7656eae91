package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.IVFitCurve;
import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import nia.VolCurveSubscription;

/**
 * Hands the volatility curves of one underlying to the IV curve cache: a map of fitted curves by
 * expiry key is kept as it comes; anything else is an error for that underlying.
 */
final class CurveUpdateListener implements VolCurveSubscription.CurveListener {

	final IvCurveCache cache;
	final ContractID underlying;

	CurveUpdateListener(IvCurveCache cache, ContractID underlying) {
		this.cache = cache;
		this.underlying = underlying;
	}

	@Override
	public void onCurve(Object key, Object curve) {
		if (curve == null) {
			cache.onValue(underlying, null);
			return;
		}
		if (!(curve instanceof Map)) {
			cache.onError(underlying, "unexpected curve " + curve.getClass().getName());
			return;
		}
		Map<String, IVFitCurve> curves = new HashMap<String, IVFitCurve>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) curve).entrySet()) {
			if (e.getValue() instanceof IVFitCurve) {
				curves.put(String.valueOf(e.getKey()), (IVFitCurve) e.getValue());
			}
		}
		cache.onValue(underlying, curves);
	}
}
