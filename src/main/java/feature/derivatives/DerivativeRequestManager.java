package feature.derivatives;

import java.util.Collections;
import java.util.List;

import jfix.SecurityType;

import twslaunch.trader.common.Subscription;

/**
 * The service (registered as "LightWeightDerivativeRequestManager") that subscribes to the
 * derivatives of an underlying; destroying the subscription ends it.
 */
public interface DerivativeRequestManager {

	/** @return the derivative types a request for the given derivative type asks for */
	static List<SecurityType> optionsFor(SecurityType derivativeType) {
		return derivativeType == null || derivativeType == SecurityType.UNKNOWN ? Collections.<SecurityType>emptyList()
				: Collections.singletonList(derivativeType);
	}

	Subscription subscribe(DerivativeRequestKey key, List<SecurityType> types, DerivativeListener listener);

	/** Hands the callback the derivatives of the request once; destroying the answer drops them. */
	twslaunch.trader.common.AccountSearchListener request(DerivativeRequest request,
			LightWeightDerivativeRequestManager.DerivativeCacheType type, DerivativeCacheCallback callback);
}
